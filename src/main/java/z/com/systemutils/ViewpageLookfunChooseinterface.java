package z.com.systemutils;

/**
 * 圆点选中位置的回调接口
 */

public  interface ViewpageLookfunChooseinterface {
    /**
     *
     * @param key key表示，圆点选中的对应的位置
     */
    public  void selected(int key);

}
