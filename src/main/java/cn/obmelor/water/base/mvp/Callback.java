package cn.obmelor.water.base.mvp;

/**
 * Generic result listener with one success path that carries data of type T, one failure path that
 * carries a message, and a completion notice.
 */
public interface Callback<T> {

    /**
     * 请求完成
     */
    void onComplete();

    /**
     * 请求成功
     */
    void onSuccess(T data);

    /**
     * 请求失败
     */
    void onFailure(String msg);
}
