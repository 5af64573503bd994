/*
 * Parses each line of text output from a scan process and drives a ScanmenView with it. Progress
 * lines go to the view. During the first-search state, a "we currently have N matches" line
 * updates the shown count and decides whether to reset, list or switch panels. During the listing
 * state, lines add memory addresses to the view's list. The success and failure callbacks do
 * nothing.
 */
package unnamed;

import master.com.tmiao.android.gamemaster.backup.MemoryInfo;
import master.com.tmiao.android.gamemaster.service.TakeScreenShotService;
import master.com.tmiao.android.gamemaster.ui.view.ScanmenView;

public class ScanOutputListener implements TakeScreenShotService.ResultListener {

    final ScanmenView scanmenView;

    public ScanOutputListener(ScanmenView scanmenView) {
        this.scanmenView = scanmenView;
    }

    @Override
    public void resultSuccess(int resultCode) {

    }

    @Override
    public void resultFail(String output) {

    }

    @Override
    public void resultOutPut(String output) {
        //扫描结果
        if (output.contains("scan_progress")) {
            ScanmenView.callUpdateResult(this.scanmenView, output);
        }

        //剔除结果
        if (ScanmenView.getStateFirstSearch(this.scanmenView) == ScanmenView.getCurrentState(this.scanmenView)
                && output.contains("we currently have")) {

            // Stripping the prefix and suffix leaves the count: "info: we currently have 12
            // matches." becomes " 12", which is trimmed to "12".
            output = output.replaceAll("info: we currently have", "");

            output = output.replaceAll(" matches.", "");
            ScanmenView.getResultText(this.scanmenView).setText(output);
            if (output.trim().equals("0")) {
                // With no matches the view is reset after a delay and the method returns, so the
                // listing check below is skipped for this line.
                ScanmenView.callResetWithDelay(this.scanmenView, ScanmenView.getStateFinished(this.scanmenView));
                return;
            } else {
                // Three characters or fewer means at most 999 matches; "12" has length 2, so the
                // address list is requested.
                if (output.trim().length() <= 3) {
                    //少量数据
                    ScanmenView.callRunScanCommand(this.scanmenView, "list");
                }

                // Exactly one match switches to panel 3. A count of 1 has also passed the length
                // check above, so "list" was requested first.
                if (output.trim().equals("1")) {
                    //剔除结束
                    ScanmenView.callSwitchPanel(this.scanmenView, 3);
                }
            }
        }

        //列表结果
        if (ScanmenView.getStateListing(this.scanmenView) == ScanmenView.getCurrentState(this.scanmenView)) {
            if (output.contains("0x")) {
                int start = output.indexOf("0x");
                // Takes ten characters from the first "0x", the prefix plus eight more. The line
                // needs at least that many characters from there, or substring throws.
                String memory = output.substring(start, start + 10);
                MemoryInfo info = new MemoryInfo();
                info.setMemoryAdress(memory);

                ScanmenView.getMemoryInfos(this.scanmenView).add(info);
            }

            // Addresses are added without a redraw; the list refreshes only when a line containing
            // ">" arrives.
            if (output.contains(">")) {
                ScanmenView.getResultAdapter(this.scanmenView).notifyDataSetChanged();
            }
        }
    }

}
