/*
 * Downloads tutorials newer than the last one stored, saves them to the local database and
 * announces the first of them in a notification. Start creates a Volley queue once, opens the
 * database and then calls HookRequest, which can also be called on its own. The request itself
 * goes through AppController's queue, not the one built here. The reply is parsed as a JSON array
 * of Json_Model, and static fields keep the parsed batch and a running list across calls.
 */
package com.norrolia.ihackyou.notification;

import android.content.Context;
import android.util.Log;

import com.android.volley.Cache;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Network;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.BasicNetwork;
import com.android.volley.toolbox.DiskBasedCache;
import com.android.volley.toolbox.HurlStack;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonIOException;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.norrolia.ihackyou.db.DatabaseAccess;
import com.norrolia.ihackyou.model.Json_Model;
import com.norrolia.ihackyou.tutorials.Utilities;

import java.io.StringReader;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collection;

public class ServerMessages {
    /**
     * A request is queued only while this is false, and both failure paths set it back to false.
     */
    private static boolean _IsWaiting;

    private static Json_Model[] arrJsonModel;
    private static RequestQueue mRequestQueue;
    private static DatabaseAccess dbController;
    /**
     * Appended to on every successful parse and never emptied here, so it accumulates every batch
     * fetched.
     */
    private static ArrayList<Json_Model> arrayListJsonModel = new ArrayList<Json_Model>();

    public static void Start(Context cxt) {
        Cache cache = new DiskBasedCache(cxt.getCacheDir(), 1024 * 1024);
        Network network = new BasicNetwork(new HurlStack());

        // Started once; later calls reuse it instead of starting another.
        if (mRequestQueue == null) {
            mRequestQueue = new RequestQueue(cache, network);
            mRequestQueue.start();
        }
        dbController = DatabaseAccess.getInstance(cxt);
        dbController.open();
        HookRequest(cxt);
    }

    public static void HookRequest(final Context cxt) {

        final DatabaseAccess dbController = DatabaseAccess.getInstance(cxt);

        // The URL is the base address with the last stored id appended as text, so a last id of 42
        // adds 42 to the end of UpdateLoadUrl.
        StringRequest strReq = new StringRequest(Request.Method.GET, Utilities.UpdateLoadUrl + dbController.getLastId(),
                new Response.Listener<String>() {
                    @Override
                    public void onResponse(String response) {
                        try {
                            Gson gson = new Gson();
                            JsonReader reader = new JsonReader(new StringReader(response));
                            // Lenient mode lets Gson accept slightly malformed JSON, such as
                            // unquoted names, instead of failing on it.
                            reader.setLenient(true);
                            Type type = new TypeToken<Collection<Json_Model>>() {
                            }.getType();
                            Collection<Json_Model> tutorials = gson.fromJson(reader, type);

                            arrJsonModel = tutorials.toArray(new Json_Model[tutorials.size()]);
                            for (int i = 0; i < arrJsonModel.length; i++) {
                                arrayListJsonModel.add(arrJsonModel[i]);
                            }
                            // An empty array stores nothing and posts no notification. Otherwise
                            // the whole batch is inserted and only the first element's title is
                            // shown.
                            if (arrJsonModel.length > 0) {
                                try {
                                    Log.d("ASNA_URL", Utilities.UpdateLoadUrl + dbController.getLastId());
                                    Log.d("ASNA_Response", response);
                                    dbController.insertTutorials(arrJsonModel);
                                    Notification.EnQueue(arrJsonModel[0].getTitle(), cxt);
                                } catch (JsonIOException e) {
                                    e.printStackTrace();
                                } catch (JsonSyntaxException e) {
                                    e.printStackTrace();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                        } catch (Exception e) {
                            // Reached when parsing fails, for example on a reply that is not a
                            // JSON array, so nothing is stored.
                            e.printStackTrace();
                            _IsWaiting = false;
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                _IsWaiting = false;
            }
        });
        // The timeout is one hour (3,600,000 ms), with no retries and a backoff multiplier of 0,
        // so a failed request goes to the error listener after one attempt.
        strReq.setRetryPolicy(new DefaultRetryPolicy(60 * 60 * 1000, 0, 0));
        if (!_IsWaiting) {
            AppController.getInstance().addToRequestQueue(strReq, "");
        }
    }
}
