// Part of the in-memory stand-in for the IM SDK (io.rong.*).
package io.rong.imlib;

import io.rong.imlib.model.PagingQueryResult;
import java.util.List;

public interface IRongCoreCallback {
    /** The client delivers results through onCallback and failures through onFail. */
    abstract class ResultCallback<T> {
        public abstract void onSuccess(T t);

        public abstract void onError(IRongCoreEnum.CoreErrorCode e);

        /**
         * Runs onSuccess at once on the calling thread, whereas the SDK posts results to the main
         * thread.
         */
        public void onCallback(T t) {
            onSuccess(t);
        }

        public void onFail(int errorCode) {
            onError(IRongCoreEnum.CoreErrorCode.valueOf(errorCode));
        }
    }

    abstract class OperationCallback {
        public abstract void onSuccess();

        public abstract void onError(IRongCoreEnum.CoreErrorCode errorCode);
    }

    abstract class PageResultCallback<T> {
        public abstract void onSuccess(PagingQueryResult<T> result);

        public abstract void onError(IRongCoreEnum.CoreErrorCode errorCode);
    }

    /** errorKeys names the rejected fields, if any. */
    interface ExamineCreateGroupCallback {
        void onSuccess(IRongCoreEnum.CoreErrorCode processCode);

        void onError(IRongCoreEnum.CoreErrorCode errorCode, List<String> errorKeys);
    }

    interface ExamineOperationCallback {
        void onSuccess();

        void onError(IRongCoreEnum.CoreErrorCode errorCode, List<String> errorKeys);
    }

    interface SubscribeEventCallback<T> {
        void onSuccess();

        void onError(int errorCode, T failedUserIds);
    }
}
