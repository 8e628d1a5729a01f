/*
 * Binds a list of match rows for a RecyclerView, each inflated from the live-matches layout and
 * filled from one MultimatchPojo. Each bind reads the pojo's plain fields first, such as team
 * names, images, title and time. It then picks a status label of Result, Today, Upcoming or Live.
 * When the pojo carries non-empty score JSON, Gson parses it into MainJsonData and MainJsonRuns,
 * and those values overwrite the team names, images, scores, overs and rates. The adapter keeps
 * the caller's list, image prefix and a date string fixed at construction, and every bind reads
 * them.
 */
package com.belnebex.ground.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.colivecricket.cricketlivedata.R;
import com.belnebex.ground.model.Jsondata;
import com.belnebex.ground.model.Jsonruns;
import com.belnebex.ground.model.MainJsonData;
import com.belnebex.ground.model.MainJsonRuns;
import com.belnebex.ground.model.newclasss.MultimatchPojo;
import com.google.gson.Gson;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class MultipleMatchAdapter extends RecyclerView.Adapter<MultipleMatchAdapter.ViewHolder> {

    /**
     * Assigned straight from the constructor argument without a copy, so getItemCount and
     * onBindViewHolder read whatever the caller's list holds.
     */
    ArrayList<MultimatchPojo> upcomingMatches;
    private Context context;
    /**
     * Prefix joined directly to each image name, both the pojo's team images and the parsed
     * banners, to form the Glide URL.
     */
    private String imageUrl;
    /**
     * Formatted once when the adapter is built, as two-digit day, two-digit month and four-digit
     * year joined by dashes. An adapter that is kept past midnight therefore still compares match
     * dates against the earlier day.
     */
    private String currentDate = new SimpleDateFormat("dd-MM-yyyy", Locale.getDefault()).format(new Date());


    public MultipleMatchAdapter(Context context, ArrayList<MultimatchPojo> upcomingMatches, String imageUrl) {
        this.upcomingMatches = upcomingMatches;
        this.context = context;
        this.imageUrl = imageUrl;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.adapter_live_matches, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        try {
          MultimatchPojo  pojo =upcomingMatches.get(position);
            MainJsonData data = null;

            // Only non-empty jsondata is parsed. When it is empty, data stays null, and the whole
            // score block further down is skipped, leaving the row as Today or Upcoming.
            if (pojo.getJsondata().length() > 0) {
                Gson gson = new Gson();
                data = gson.fromJson(pojo.getJsondata(), MainJsonData.class);
            }

            // Names from the pojo are set first; the parsed jsondata replaces them later when it
            // is present.
            holder.txtTeamAName.setText("" + pojo.getTeama());
            holder.txtTeamBName.setText("" + pojo.getTeamb());

            if (pojo.getTeamaimage() != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerInside()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context).load(imageUrl + pojo.getTeamaimage()).apply(options).into(holder.imgTeamA);
            }
            if (pojo.getTeambimage() != null) {
                RequestOptions options = new RequestOptions()
                        .placeholder(R.mipmap.ic_launcher)
                        .centerInside()
                        .error(R.mipmap.ic_launcher);
                Glide.with(context).load(imageUrl + pojo.getTeambimage()).apply(options).into(holder.imgTeamB);
            }

            // The status is chosen in order. A non-blank result shows Result; otherwise a match
            // date equal to today's string shows Today, and any other date shows Upcoming. After
            // that, parsed data whose bowler is not "0" turns the label into Live. For example, a
            // blank result, today's date and bowler "7" end as Live.
            if (pojo.getResult() != null && pojo.getResult().trim().length() > 0) {
                holder.liveTxt.setVisibility(View.VISIBLE);
                holder.liveTxt.setText("Result");
                holder.liveTxt.setTextColor(Color.parseColor("#F1AA33"));
                holder.rateLL.setVisibility(View.GONE);
                holder.overs.setVisibility(View.GONE);
                holder.txtResult.setVisibility(View.VISIBLE);
                holder.txtResult.setText("" + pojo.getResult());
                holder.scorea.setVisibility(View.GONE);
                holder.scoreb.setVisibility(View.GONE);
            } else {
                // The match date must equal currentDate exactly after trimming, so it has to use
                // the same dash-separated day-month-year form.
                if (pojo.getMatchdate() != null && currentDate.trim().equals(pojo.getMatchdate().trim())) {
                    holder.liveTxt.setText("Today");
                    holder.scorea.setVisibility(View.GONE);
                    holder.scoreb.setVisibility(View.GONE);
                    holder.rateLL.setVisibility(View.GONE);
                    holder.overs.setVisibility(View.GONE);
                    holder.txtResult.setVisibility(View.GONE);
                } else {
                    holder.liveTxt.setText("Upcoming");
                    holder.scorea.setVisibility(View.GONE);
                    holder.scoreb.setVisibility(View.GONE);
                    holder.rateLL.setVisibility(View.GONE);
                    holder.overs.setVisibility(View.GONE);
                    holder.txtResult.setVisibility(View.GONE);
                }
                // Today and Upcoming share one colour, which the Live branch below can replace.
                holder.liveTxt.setTextColor(Color.parseColor("#6CD790"));
                if (data != null) {
                    Gson gsonRuns = new Gson();
                    // Gson returns null for an empty jsonruns; the rates are then left blank.
                    MainJsonRuns runs = gsonRuns.fromJson(pojo.getJsonruns(), MainJsonRuns.class);
                    Jsondata jsondata = data.getJsondata();
                    Jsonruns jsonruns = runs != null ? runs.getJsonruns() : null;
                    // A bowler value of "0", compared without regard to case, keeps the Today or
                    // Upcoming label and the hidden score views. Any other value shows the live
                    // score views and hides the result.
                    if (jsondata.getBowler().equalsIgnoreCase("0")) {
                        //not live
                    } else {
                        holder.liveTxt.setText("Live");
                        holder.rateLL.setVisibility(View.VISIBLE);
                        holder.overs.setVisibility(View.VISIBLE);
                        holder.scorea.setVisibility(View.VISIBLE);
                        holder.scoreb.setVisibility(View.VISIBLE);
                        holder.txtResult.setVisibility(View.GONE);
                        holder.liveTxt.setTextColor(Color.parseColor("#E02F2F"));
                    }

                    // This runs whether or not the match is live. A Test match always hides the
                    // rate row, and any other match type shows it, even when the bowler is "0".
                    if (jsondata.getMatchtype().equals("Test")) {
                        holder.rateLL.setVisibility(View.GONE);
                    } else {
                        holder.rateLL.setVisibility(View.VISIBLE);
                    }
                    holder.txtTeamAName.setText("" + jsondata.getTeamA());

                    holder.txtTeamBName.setText("" + jsondata.getTeamB());
                    holder.scorea.setText("" + jsondata.getWicketA());
                    holder.scoreb.setText("" + jsondata.getWicketB());
                    // The overs text trims oversA before wrapping it, so " 12.3" becomes "Overs
                    // (12.3)".
                    holder.overs.setText("Overs (" + jsondata.getOversA().trim() + ")");
                    holder.oversb.setText("" + jsondata.getOversB());
                    // When jsonruns could not be read, the rate fields are cleared rather than
                    // showing the string "null".
                    holder.rate.setText(jsonruns != null ? "" + jsonruns.getRateA() : "");
                    holder.rate2.setText(jsonruns != null ? "" + jsonruns.getRateB() : "");

                    // Banners from the parsed data are loaded into the same image views as the
                    // pojo images, so they replace those images when present.
                    if (jsondata.getTeamABanner() != null) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerInside()
                                .error(R.mipmap.ic_launcher);
                        Glide.with(context).load(imageUrl + jsondata.getTeamABanner()).apply(options).into(holder.imgTeamA);
                    }
                    if (jsondata.getTeamBBanner() != null) {
                        RequestOptions options = new RequestOptions()
                                .placeholder(R.mipmap.ic_launcher)
                                .centerInside()
                                .error(R.mipmap.ic_launcher);
                        Glide.with(context).load(imageUrl + jsondata.getTeamBBanner()).apply(options).into(holder.imgTeamB);
                    }
                }
            }

            // The title and time are set on every path, after the status handling.
            holder.txtTitle.setText("" + pojo.getTitle());
            holder.txtTime.setText("" + pojo.getMatchtime());
        } catch (Exception e) {

        }
    }


    /**
     * This is not part of the RecyclerView.Adapter contract. It returns the raw list element at
     * index i.
     */
    public Object getItem(int i) {
        return upcomingMatches.get(i);
    }

    @Override
    public int getItemCount() {
        return upcomingMatches.size();
    }

    /**
     * Looks up every child view once when a row is inflated, so each rebind only sets values on
     * fields it already holds.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        public TextView txtTime, txtTeamAName, txtResult;
        public TextView txtTeamBName;
        public ImageView imgTeamA;
        public ImageView imgTeamB;
        public TextView rate2;
        public TextView scorea,
                oversb, scoreb, txtTitle, rate, overs;
        public TextView liveTxt;
        public LinearLayout rateLL;


        public ViewHolder(View itemView) {
            super(itemView);

            txtTime = itemView.findViewById(R.id.txtTime);
            txtResult = itemView.findViewById(R.id.txtResult);
            rateLL = itemView.findViewById(R.id.rateLL);
            liveTxt = itemView.findViewById(R.id.liveTxt);
            txtTitle = itemView.findViewById(R.id.txtTitle);
            scorea = itemView.findViewById(R.id.scorea);
            scoreb = itemView.findViewById(R.id.scoreb);
            rate = itemView.findViewById(R.id.rate);
            rate2 = itemView.findViewById(R.id.rate2);
            overs = itemView.findViewById(R.id.overs);
            oversb = itemView.findViewById(R.id.oversb);
            // The team name and image fields map to the layout's left-side and right-side ids;
            // team A is on the left and team B on the right.
            txtTeamAName = itemView.findViewById(R.id.txtLeftSideTeam);
            txtTeamBName = itemView.findViewById(R.id.txtRightSideTeam);
            imgTeamA = itemView.findViewById(R.id.leftSideTeamImg);
            imgTeamB = itemView.findViewById(R.id.rightSideTeamImg);
        }
    }
}
