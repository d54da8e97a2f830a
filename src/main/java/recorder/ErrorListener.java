package recorder;

/**
 * Callback for reporting an error code together with its message.
 */
public interface ErrorListener {
    /**
     * 通过出错代码，得到出错的提示。
     *
     * @param what  错误代码
     * @param error 错误消息
     */
    public void onError(int what, String error);
}
