/*
 * When Firebase issues a new instance token, stores it under regId in the private preferences file
 * named by the prefname resource, then passes it to handleToken.
 */
package com.zaltedex.muhaware.alerts;

import android.content.SharedPreferences;

import com.zaltedex.muhaware.R;
import com.google.firebase.iid.FirebaseInstanceId;
import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {

    @Override
    public void onTokenRefresh() {
        String refreshedToken = FirebaseInstanceId.getInstance().getToken();


        SharedPreferences prefs = getApplicationContext().getSharedPreferences( getResources().getString(R.string.prefname),MODE_PRIVATE);
         SharedPreferences.Editor edit =  prefs.edit();
        edit.putString("regId",refreshedToken);
        // commit writes synchronously, so the token is on disk before handleToken runs.
        edit.commit();
        handleToken(refreshedToken);
    }

    private void handleToken(String token){

    }

}
