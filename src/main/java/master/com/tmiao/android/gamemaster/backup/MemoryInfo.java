/*
 * Mutable holder for one memory address that scanmem listed, kept as text, together with its
 * selection state.
 */
package master.com.tmiao.android.gamemaster.backup;

/**
 * scanmem 列出的一个内存地址及其是否被选中
 */
public class MemoryInfo {

	private String memoryAdress;
	private boolean selected;

	public String getMemoryAdress() {
		return memoryAdress;
	}

	public void setMemoryAdress(String memoryAdress) {
		this.memoryAdress = memoryAdress;
	}

	public boolean isSelected() {
		return selected;
	}

	public void setSelected(boolean selected) {
		this.selected = selected;
	}
}
