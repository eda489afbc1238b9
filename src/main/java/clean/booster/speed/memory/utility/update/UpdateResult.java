/*
 * Decision built by checkUpdate and shared between the update threads: which link to open, whether
 * it is a store link, and the dialog text. FORCE_UPDATE and NO_UPDATE are per-instance constants
 * that CheckThread compares with forceUpdate; only FORCE_UPDATE leads to a dialog.
 */
package clean.booster.speed.memory.utility.update;

public class UpdateResult {
	public final int FORCE_UPDATE = 1;
	public final int NO_UPDATE = 2;
    /**
     * 为true则是跳转到GooglePlay客户端进行更新的模式
     */
    public boolean useGooglePlay = false;
    /**
     * 下载链接，根据useGooglePlay字段指示而不同；
     * useGooglePlay为true时，此处为商店链接；
     * useGooglePlay为false时，此处为apk包链接。
     */
    public String link = "";
    /**
     * 为1时弹出更新对话框
     */
    public int forceUpdate = 2;
    /**
     * 更新提示信息标题
     */
    public String title = "";
    /**
     * 更新提示信息描述
     */
    public String description = "";
    /**
     * 新版本名称
     */
    public String versionName = "";
    /**
     * 新版本号
     */
    public int versionCode = -1;
    /**
     * Copied from the reply's trimmed "showPage" value by buildResult.
     */
    public String showPage = "";
    /**
     * 取消按钮文本
     */
    public String cancelBtn = "";
    /**
     * 确认按钮文本
     */
    public String okBtn = "";

}
