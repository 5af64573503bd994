/*
 * One skin entry parsed by Gson and kept as a database row once installed. code, title and
 * filesize have setters so a row can be filled or edited after parsing, while icon and svid stay
 * read-only.
 */
package master.com.tmiao.android.gamemaster.entity.resp;

import com.google.gson.annotations.SerializedName;

/**
 * 一个可下载的皮肤；下载安装后也作为 FinalDb 的一行保存
 */
public class SkinItemRespEntity {

    /**
     * FinalDb 的主键
     */
    int id;
    @SerializedName("code")
    String code;
    @SerializedName("title")
    String title;
    /**
     * 皮肤包字节数
     */
    @SerializedName("filesize")
    int filesize;
    /**
     * 图标地址
     */
    @SerializedName("icon")
    String icon;
    /**
     * 交给 requestDownloadSkinUrl 换取下载地址
     */
    @SerializedName("svid")
    String svid;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getFilesize() {
        return filesize;
    }

    public void setFilesize(int filesize) {
        this.filesize = filesize;
    }

    public String getIcon() {
        return icon;
    }

    public String getSvid() {
        return svid;
    }
}
