package app.callback;

import android.os.Bundle;

interface ResultCallback {
    void onResult(int resultCode, in Bundle resultData);
}
