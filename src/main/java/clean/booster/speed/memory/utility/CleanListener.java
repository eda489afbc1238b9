package clean.booster.speed.memory.utility;

import android.content.Context;

import java.util.List;

/**
 * 进程管理的回调接口
 *
 */
public interface CleanListener {

    /**
     * 任务开始时回调
     */
    void onStart(Context context);

    /**
     * 任务进行时回调
     */
    void onProgress(Context context, int current, int max);

    /**
     * 任务结果回调
     */
    void onResult(Context context, List result);

    /**
     * 清理开始时回调
     */
    void onCleanStart(Context context);

    /**
     * 任务完成时回调，并给出释放的内存大小（B）
     */
    void onFinished(Context context, long freed);
}
