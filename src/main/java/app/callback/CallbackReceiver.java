/*
 * Carries a result callback across a Parcel as a binder: parcelling a receiver creates its
 * CallbackStub on first use and writes that binder, and unparcelling wraps it as a ResultCallback
 * in a new receiver. Calls reaching the stub go to the owning receiver's onResult, either posted
 * as a DispatchTask or run at once.
 */
package app.callback;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.Parcelable;

@SuppressLint("BanParcelableUsage")
public class CallbackReceiver implements Parcelable {
    /**
     * Final and set to null, so CallbackStub.onResult always takes the direct branch and onResult
     * runs on whichever thread delivered the binder call.
     */
    public final Handler handler  =null;
    public ResultCallback callback;
    /**
     * Because callback is then non-null, parcelling this rebuilt receiver again writes the same
     * binder rather than creating a stub.
     */
    public CallbackReceiver(Parcel in){
        callback = ResultCallback.Stub.asInterface(in.readStrongBinder());
    }
    public class DispatchTask implements Runnable{
        public final int resultCode;
        public final Bundle resultData;

        public DispatchTask(int resultCode, Bundle resultData) {
            this.resultCode = resultCode;
            this.resultData = resultData;
        }
        @Override
        public void run() {
            onResult(resultCode,resultData);
        }
    }
    public class CallbackStub extends ResultCallback.Stub{

        @Override
        public void onResult(int resultCode, Bundle resultData) {
            if(handler!=null){
                handler.post(new DispatchTask(resultCode,resultData));
            }else{
                CallbackReceiver.this.onResult(resultCode,resultData);
            }
        }
    }
    public void onResult(int resultCode, Bundle resultData){

    }
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Locking on the receiver means concurrent parcelling creates a single stub, so every
        // parcel carries the same binder.
        synchronized (this){
            // The binder stub is created lazily the first time the receiver is parcelled
            if(callback==null){
                callback = new CallbackStub();
            }
            dest.writeStrongBinder(callback.asBinder());
        }
    }

    @SuppressWarnings("rawtypes")
    public static final Creator<CallbackReceiver> CREATOR = new Creator() {
        @Override
        public Object createFromParcel(Parcel source) {
            return new CallbackReceiver(source);
        }

        @Override
        public Object[] newArray(int size) {
            return new CallbackReceiver[size];
        }
    };
}
