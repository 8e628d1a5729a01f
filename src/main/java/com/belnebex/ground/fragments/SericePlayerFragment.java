/*
 * Searches players by a keyword passed in the fragment arguments and lists the matches in a
 * divided RecyclerView. fetchPlayers turns on the swipe spinner and issues an asynchronous GET
 * parsed into ListResult. PlayersResponseListener then refills the shared players list and
 * notifies SearchPlayerAdapter, which reads that same list for counts, binding and row clicks.
 * Pull-to-refresh repeats the same request through RefreshListener. Empty, unsuccessful or failed
 * responses reveal the llIntro panel with a message in tvMessage.
 */
package com.belnebex.ground.fragments;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.ParsedRequestListener;
import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.activities.PlayerProfileActivity;
import com.belnebex.ground.model.ListPlayer;
import com.belnebex.ground.model.ListResult;
import com.belnebex.ground.utility.Common;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

public class SericePlayerFragment extends Fragment {
    RecyclerView recyclerView;
    LinearLayout llIntro;
    TextView tvMessage;
    SwipeRefreshLayout swipeRefreshLayout;
    /**
     * The backing list is shared by the response listener, the adapter and the row click handler.
     * It is only changed in place with clear and addAll, so the adapter keeps reading the same
     * object.
     */
    List<ListPlayer> players = new ArrayList<>();
    SearchPlayerAdapter searchPlayerAdapter = new SearchPlayerAdapter();
    String keyword;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if (getArguments() != null) {
            // keyword stays null when the fragment is created without arguments. It is read here,
            // before onViewCreated starts the first fetch.
            keyword = getArguments().getString("keyword");
        }
        return inflater.inflate(R.layout.fragment_search_player, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initViews(view);
        // A new adapter replaces the field's initial one each time the view is created, so the
        // current view's RecyclerView is bound to it.
        searchPlayerAdapter = new SearchPlayerAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
        recyclerView.setAdapter(searchPlayerAdapter);
        // The first fetch starts before the refresh listener is attached. Its spinner is turned on
        // by fetchPlayers, not by a swipe gesture.
        fetchPlayers();
        swipeRefreshLayout.setOnRefreshListener(new RefreshListener());

    }

    private void fetchPlayers() {
        // Both onResponse and onError turn the spinner off again, so each completed request ends
        // with it hidden.
        swipeRefreshLayout.setRefreshing(true);
        AndroidNetworking.get(Common.searchPlayer(getContext(), keyword)).build().getAsObject(ListResult.class, new PlayersResponseListener());
    }

    private void initViews(View v) {
        recyclerView = v.findViewById(R.id.rvPopularPlayers);
        llIntro = v.findViewById(R.id.llIntro);
        tvMessage = v.findViewById(R.id.tvMessage);
        swipeRefreshLayout = v.findViewById(R.id.swipeRefreshLayout);
    }

    class PlayersResponseListener implements ParsedRequestListener<ListResult> {

        @Override
        public void onResponse(ListResult response) {
            // Clearing first means a false status or an empty result leaves an empty list rather
            // than the previous search's rows.
            players.clear();
            swipeRefreshLayout.setRefreshing(false);
            // There are three outcomes. Status true with at least one result hides llIntro and
            // shows the rows. Status true with a null or empty list, or status false, shows the
            // message with the keyword, e.g. No result found for 'abc'.
            if (response.isStatus()) {
                llIntro.setVisibility(View.GONE);
                if (response.getResponseResults() != null && response.getResponseResults().size() > 0) {
                    players.addAll(response.getResponseResults());
                } else {
                    llIntro.setVisibility(View.VISIBLE);
                    tvMessage.setText("No result found for '" + keyword + "'");
                }
            } else {
                llIntro.setVisibility(View.VISIBLE);
                tvMessage.setText("No result found for '" + keyword + "'");
            }
            // Notified in all three outcomes, so the list always matches the cleared or refilled
            // data.
            searchPlayerAdapter.notifyDataSetChanged();
        }

        @Override
        public void onError(ANError anError) {
            swipeRefreshLayout.setRefreshing(false);
            llIntro.setVisibility(View.VISIBLE);
            // HTTP errors carry no cause
            Throwable rootCause = anError.getCause() != null ? anError.getCause().getCause() : null;
            // The exception type is checked two causes deep. ConnectException,
            // SocketTimeoutException and UnknownHostException all extend IOException, so any I/O
            // failure at that depth gets the first message. Everything else, including a null root
            // cause, gets the generic one.
            if (rootCause instanceof IOException || rootCause instanceof ConnectException || rootCause instanceof SocketTimeoutException || rootCause instanceof UnknownHostException) {
                tvMessage.setText("The data will be upcoming");
            } else {
                tvMessage.setText("Something went wrong! \nPlease try after some time");
            }
        }
    }

    class SearchPlayerAdapter extends RecyclerView.Adapter<SearchPlayerAdapter.PlayerViewHolder> {


        @Override
        public PlayerViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            return new PlayerViewHolder(LayoutInflater.from(getContext()).inflate(R.layout.item_player_list_result, viewGroup, false));
        }

        @Override
        public void onBindViewHolder(PlayerViewHolder holder, int position) {
            // Rows map one to one onto players by position.
            ListPlayer p = players.get(position);
            holder.tvPlayer.setText(p.getFullName());
            holder.tvTeam.setText(p.getTeamName());
            // The flag loads with no placeholder, while the player photo falls back to a grey fill
            // both while loading and when loading fails.
            Picasso.get().load(Common.getTeamFlag(getContext(), p.getTeamId())).into(holder.ivTeam);
            Picasso.get().load(Common.getProfileFace(getContext(), p.getId())).placeholder(R.color.grey_500).error(R.color.grey_500).into(holder.ivPlayer);

        }

        @Override
        public int getItemCount() {
            return players.size();
        }


        public class PlayerViewHolder extends RecyclerView.ViewHolder {
            TextView tvPlayer, tvTeam;
            ImageView ivTeam;
            CircleImageView ivPlayer;

            public PlayerViewHolder(View v) {
                super(v);
                tvPlayer = v.findViewById(R.id.tvPlayer);
                ivPlayer = v.findViewById(R.id.ivPlayer);
                tvTeam = v.findViewById(R.id.tvTeam);
                ivTeam = v.findViewById(R.id.ivTeam);
                v.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read when the row is tapped, not when it is bound, so
                        // the title and playerId extras follow the list's current contents.
                        startActivity(
                                new Intent(getActivity(), PlayerProfileActivity.class)
                                        .putExtra("title", players.get(getAdapterPosition()).getFullName())
                                        .putExtra("playerId", players.get(getAdapterPosition()).getId())
                        );
                    }
                });
            }
        }
    }

    /**
     * Pull-to-refresh reruns the same keyword search, and the response listener clears the spinner
     * that the gesture shows.
     */
    class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {

        @Override
        public void onRefresh() {
            fetchPlayers();
        }
    }
}
