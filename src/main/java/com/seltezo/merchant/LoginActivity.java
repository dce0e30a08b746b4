/*
 * Signs a merchant in. On start it skips straight to MainActivity when SessionManager already
 * holds a merchant id; otherwise it shows the form, and the button posts email and password
 * through the API service. A reply whose "value" is "1" saves the id from its "merchant" object
 * and opens MainActivity. Any other value toasts the server's "message", and an HTTP error or a
 * network failure toasts a fixed text. goMain finishes this screen, so pressing back on the main
 * screen does not return here.
 */
package com.seltezo.merchant;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.seltezo.merchant.apihelper.BaseApiService;
import com.seltezo.merchant.apihelper.UtilsApi;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class LoginActivity extends AppCompatActivity {
    private Context context;
    private SessionManager session;
    private BaseApiService mApiService;
    private EditText txtEmail, txtPassword;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        session = new SessionManager(getApplicationContext());
        // This check runs before setContentView, so a saved login never inflates the form or
        // creates the API service.
        if (session.getLoginDetail().get(SessionManager.SP_MERCHANT_ID) != null) {
            goMain();
            return;
        }

        setContentView(R.layout.activity_login);
        mApiService = UtilsApi.getAPIService();
        txtEmail = (EditText) findViewById(R.id.txtEmail);
        txtPassword = (EditText) findViewById(R.id.txtPassword);

        findViewById(R.id.btnLogin).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                requestLogin();
            }
        });
    }

    private void requestLogin() {
        // Both fields are sent as typed, empty ones included. Retrofit runs the callback on the
        // main thread, so it may toast and start activities directly.
        Call<ResponseBody> call = mApiService.loginRequest(txtEmail.getText().toString(), txtPassword.getText().toString());
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    try {
                        // The body stream can be read only once. A missing "value", "merchant" or
                        // "merchant_id" key throws JSONException, which lands in the catch below
                        // and leaves the screen unchanged with no toast.
                        JSONObject jsonRESULTS = new JSONObject(response.body().string());
                        if (jsonRESULTS.getString("value").equals("1")) {
                            session.createLoginSession(jsonRESULTS.getJSONObject("merchant").getString("merchant_id"));
                            goMain();
                        } else {
                            Toast.makeText(context, jsonRESULTS.getString("message"), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Toast.makeText(context, "Gagal masuk", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Toast.makeText(context, "Koneksi internet bermasalah", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Shared by the saved-session path and a fresh login. finish() takes this activity off the
     * back stack.
     */
    private void goMain() {
        startActivity(new Intent(context, MainActivity.class));
        finish();
    }
}
