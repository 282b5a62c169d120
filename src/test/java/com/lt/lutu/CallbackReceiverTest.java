/*
 * Checks that a CallbackReceiver survives parcelling. The receiver is written to a Parcel and read
 * back through CREATOR. A result sent through the copy's callback must then land in the original's
 * onResult, with the same code and bundle.
 */
package com.lt.lutu;

import static org.junit.Assert.*;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.callback.CallbackReceiver;

/** A CallbackReceiver passed through a Parcel delivers onResult back to the original receiver. */
@RunWith(RobolectricTestRunner.class)
public class CallbackReceiverTest extends AppTestBase {

    @Test
    public void resultSentThroughTheParcelledReceiverReachesTheOriginal() throws Exception {
        // One-element arrays let the anonymous onResult record what it received, since it can only
        // capture effectively final locals.
        int[] code = {0};
        Bundle[] data = {null};
        CallbackReceiver original = new CallbackReceiver(Parcel.obtain()) {
            @Override
            public void onResult(int resultCode, Bundle resultData) {
                code[0] = resultCode;
                data[0] = resultData;
            }
        };
        Parcel parcel = Parcel.obtain();
        original.writeToParcel(parcel, 0);
        // The parcel must be rewound to the start before reading, or createFromParcel would begin
        // after the written data.
        parcel.setDataPosition(0);
        CallbackReceiver received = CallbackReceiver.CREATOR.createFromParcel(parcel);
        parcel.recycle();

        Bundle sent = new Bundle();
        sent.putString("planId", "42");
        // The result is sent through the unparcelled copy, so the asserts pass only if that copy
        // routes it back to the original's onResult.
        received.callback.onResult(7, sent);
        assertEquals(7, code[0]);
        assertEquals("42", data[0].getString("planId"));
    }
}
