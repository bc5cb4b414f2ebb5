/*
 * Shows the home feed in a RecyclerView inside a pull-to-refresh layout, with buttons that lead to
 * the register and tracking screens. onCreateView binds the views, creates a HomePresenter around
 * this fragment and posts the first feed request with the spinner shown; each later pull starts
 * another request. The presenter calls back through the HomeController.View methods here to stop
 * the spinner, fill the list or open tracking. Row taps travel from FeedsAdapter through
 * onItemClick to the presenter. Pausing cancels pending requests, and destroying the view releases
 * the bindings.
 */
package com.alroRex.vtech.alrorex.home.homeFragment;

import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.getbase.floatingactionbutton.FloatingActionButton;
import com.alroRex.vtech.alrorex.R;
import com.alroRex.vtech.alrorex.home.RegisterFragment.RegisterGrievancesFragment;
import com.alroRex.vtech.alrorex.home.homeFragment.pojo.FeedPojo;
import com.alroRex.vtech.alrorex.home.trackingFragment.GrievancesTrackingFragment;

import java.util.List;

public class HomeFragment extends Fragment implements HomeController.View, FeedsAdapter.NewsItemClick {

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView, after which the
     * bound view fields are null.
     */
    Unbinder unbinder;
    @BindView(R.id.homeNewsContainer)
    RecyclerView homeNewsContainer;
    @BindView(R.id.registerFab)
    FloatingActionButton registerFab;
    @BindView(R.id.trackFab)
    FloatingActionButton trackFab;
    @BindView(R.id.swipeToRefreshHome)
    SwipeRefreshLayout swipeToRefreshHome;


    FeedsAdapter feedsAdapter;
    HomePresenter presenter;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getActivity().setTitle("Home");
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binding must come before the listener set-up below, because swipeToRefreshHome is null
        // until ButterKnife fills it.
        unbinder = ButterKnife.bind(this, view);
        presenter = new HomePresenter(this);
        swipeToRefreshHome.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A user pull already shows the spinner, so only the request is started here.
                presenter.requestFeedList();
            }
        });
        // Posting runs the first load after the current layout pass, and the isRefreshing check
        // skips it if a pull has already started a request.
        swipeToRefreshHome.post(new Runnable() {
            @Override
            public void run() {
                if (!swipeToRefreshHome.isRefreshing()) {
                    toggleHomeFeedloading(true);
                    presenter.requestFeedList();
                }
            }
        });
        return view;

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
    }

    @OnClick({R.id.registerFab, R.id.trackFab})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.registerFab:
                RegisterGrievancesFragment registerGrievancesFragment = new RegisterGrievancesFragment();
                // Both buttons replace whatever fills mainFlContainer under the same tag and add
                // the change to the back stack, so Back returns to this home screen.
                getFragmentManager().beginTransaction().
                        replace(R.id.mainFlContainer, registerGrievancesFragment, "drawerFragment").addToBackStack("").commit();
                break;
            case R.id.trackFab:
                GrievancesTrackingFragment grievancesTrackingFragment = new GrievancesTrackingFragment();
                getFragmentManager().beginTransaction().
                        replace(R.id.mainFlContainer, grievancesTrackingFragment, "drawerFragment").addToBackStack("").commit();
                break;
        }
    }

    @Override
    public void loadFeed(List<FeedPojo> data) {
        // Each call builds a new layout manager and adapter for the given list instead of updating
        // the old adapter, so every refresh swaps the whole list.
        homeNewsContainer.setHasFixedSize(true);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getContext());
        homeNewsContainer.setLayoutManager(layoutManager);
        feedsAdapter = new FeedsAdapter(getContext(), data);
        feedsAdapter.setOnNewsItemClick(this);
        homeNewsContainer.setAdapter(feedsAdapter);

    }

    @Override
    public Boolean isNetworkAvailabe() {
        ConnectivityManager cm = (ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        // A null active network counts as offline, and so does a network that is present but not
        // connected.
        return activeNetwork != null && activeNetwork.isConnected();
    }

    @Override
    public void toggleHomeFeedloading(Boolean value) {
        if (value) {
            swipeToRefreshHome.setRefreshing(true);
        } else {
            swipeToRefreshHome.setRefreshing(false);
        }
    }

    @Override
    public void openTrackingFragment() {
        GrievancesTrackingFragment grievancesTrackingFragment = new GrievancesTrackingFragment();
        getFragmentManager().beginTransaction().
                replace(R.id.mainFlContainer, grievancesTrackingFragment, "drawerFragment").addToBackStack("").commit();
    }

    @Override
    public Boolean getPermissions() {
        // From API level 23 both permissions are checked at run time. If either is missing, both
        // are requested with request code 1 and false is returned, and the user's answer later
        // goes to the activity rather than coming back here.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getActivity().checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(android.Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("ContentValues", "Permission is granted");
                return true;
            } else {

                Log.v("ContentValues", "Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.WRITE_EXTERNAL_STORAGE, android.Manifest.permission.READ_PHONE_STATE}, 1);
                return false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("ContentValues", "Permission is granted");
            return true;
        }
    }

    @Override
    public void onItemClick(int position, View view, String trackingId) {
        presenter.newsItemClick(position, trackingId);
    }

    @Override
    public void onPause() {
        // Cancelling here means a request still running when the screen leaves the foreground
        // never delivers its result.
        presenter.unSuscribe();
        super.onPause();
    }
}
