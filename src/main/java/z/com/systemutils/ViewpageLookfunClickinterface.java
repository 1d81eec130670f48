package z.com.systemutils;

/**
 * 轮播图点击的回调接口
 */

public interface ViewpageLookfunClickinterface {
    /**
     *
     * @param currentPage 点击的图片位置
     */
    public void returnclick(int currentPage);

}
