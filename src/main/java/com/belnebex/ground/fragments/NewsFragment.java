/*
 * Builds a bare ListView, starts the news request and returns the view at once. The list fills in
 * later, through NewsListAdapter, when the answer arrives. Without a connection the view stays
 * empty and no request is sent.
 */
package com.belnebex.ground.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.belnebex.ground.adapters.NewsListAdapter;
import com.belnebex.ground.model.Newmodelclass;
import com.colivecricket.cricketlivedata.R;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The news list, from getNews; a row opens SecNewsDetail.
 */
public class NewsFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final ListView listView = new ListView(getActivity());
        if (!isNetworkAvailable()) {
            showToast(getString(R.string.no_internet));
            return listView;
        }
        // The address comes from the native baseURL, so an ApiInterface is built for it on each
        // creation of the view.
        mGetRetroObject(baseURL()).getNews().enqueue(new Callback<ArrayList<Newmodelclass>>() {
            @Override
            public void onResponse(Call<ArrayList<Newmodelclass>> call, Response<ArrayList<Newmodelclass>> response) {
                // The answer may arrive after the user has left. With no activity there is no
                // context for the adapter or the strings, so the answer is dropped.
                if (getActivity() == null) {
                    return;
                }
                // Retrofit also gives a null body for a non-success HTTP status, so server errors
                // reach this toast too.
                if (response.body() == null) {
                    showToast(getString(R.string.api_error));
                    return;
                }
                listView.setAdapter(new NewsListAdapter(getActivity(), response.body()));
            }

            @Override
            public void onFailure(Call<ArrayList<Newmodelclass>> call, Throwable t) {
                if (getActivity() != null) {
                    showToast(getString(R.string.inter_conn_weak));
                }
            }
        });
        return listView;
    }
}
