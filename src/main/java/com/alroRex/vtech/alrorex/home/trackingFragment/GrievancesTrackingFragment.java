/*
 * Screen where the user enters a grievance tracking ID, optionally with a password, and sees the
 * grievance details and status history. onCreateView binds the widgets, builds a fresh presenter
 * and starts a lookup at once if DataHolder holds a tracking ID. User input goes to the presenter,
 * which calls the View methods here to show a progress dialog, a toast, the details card and the
 * status list. onDestroyView cancels pending lookups before unbinding, so no result lands on
 * cleared fields.
 */
package com.alroRex.vtech.alrorex.home.trackingFragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alroRex.vtech.alrorex.R;
import com.alroRex.vtech.alrorex.helper.DataHolder;
import com.alroRex.vtech.alrorex.home.trackingFragment.adapters.StatusAdapter;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.Data;
import com.alroRex.vtech.alrorex.home.trackingFragment.pojo.StatusOfGrievance;
import com.alroRex.vtech.alrorex.utils.UserInterfaceUtil;

import java.util.List;

public class GrievancesTrackingFragment extends Fragment implements GrievancesTrackingController.View {
    /**
     * Set when the progress dialog is shown and dismissed by the next hide call, so each show must
     * come before its hide.
     */
    private MaterialDialog materialDialog;
    /**
     * Recreated in every onCreateView, so each view instance gets its own model and its own set of
     * subscriptions.
     */
    GrievancesTrackingPresenter presenter;
    @BindView(R.id.etTrackingID)
    EditText etTrackingID;
    @BindView(R.id.ivSearchIcon)
    ImageView ivSearchIcon;
    @BindView(R.id.etPassTrack)
    EditText etPassTrack;
    @BindView(R.id.trackDetailsCV)
    CardView trackDetailsCV;
    @BindView(R.id.cBPasswordProtection)
    CheckBox cBPasswordProtection;
    @BindView(R.id.tvNameAddress)
    TextView tvNameAddress;
    @BindView(R.id.rvStatus)
    RecyclerView rvStatus;
    @BindView(R.id.tvDescription)
    TextView tvDescription;
    @BindView(R.id.trackDetailsSV)
    ScrollView trackDetailsSV;
    @BindView(R.id.tvGrievanceID)
    TextView tvGrievanceID;
    @BindView(R.id.tvGrievanceCreatedDate)
    TextView tvGrievanceCreatedDate;
    Unbinder unbinder;
    /**
     * Replaced by a new adapter on every tracking result; the list is never updated in place.
     */
    StatusAdapter statusAdapter;

    public GrievancesTrackingFragment() {
        // Required empty public constructor
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        getActivity().setTitle("Track Grievances");
        View view = inflater.inflate(R.layout.fragment_grievances_tracking, container, false);
        unbinder = ButterKnife.bind(this, view);
        presenter = new GrievancesTrackingPresenter(this);
        // Routes the check state through the presenter, which calls back
        // togglePasswordLayoutVisiblity. Checked shows the password field; unchecked hides it with
        // GONE so it takes no space.
        cBPasswordProtection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (cBPasswordProtection.isChecked()) {
                    presenter.togglePasswordLayoutVisiblity(true);
                } else {
                    presenter.togglePasswordLayoutVisiblity(false);
                }
            }
        });
        // A tracking ID handed over through DataHolder triggers an immediate lookup without a
        // password. trackAutomatically then clears DataHolder, so recreating this view does not
        // repeat the lookup.
        if (DataHolder.getTrackingID() != null) {
            presenter.trackAutomatically(DataHolder.getTrackingID());
        }
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets every bound view field to null, so a lookup still running is cancelled first.
        // Calling it a second time throws IllegalStateException.
        presenter.unSuscribe();
        unbinder.unbind();
    }

    @OnClick(R.id.ivSearchIcon)
    public void onViewClicked() {
        // The checkbox alone decides whether a password is sent. Unchecked, null is passed even if
        // the hidden password field still holds text.
        if (cBPasswordProtection.isChecked()) {
            if (validateData(true)) {
                presenter.trackGrievances(etTrackingID.getText().toString(), etPassTrack.getText().toString());
            }
        } else {
            if (validateData(false)) {
                // Only the tracking ID is validated here; for example, an empty ID with an
                // unchecked box sets the ID error and sends nothing.
                presenter.trackGrievances(etTrackingID.getText().toString(), null);
            }
        }

    }

    /**
     * Returns false if any required field is empty, and sets an error on each empty field, not
     * only the first. When passwordProtected is false, only the tracking ID is required.
     * Whitespace counts as filled.
     */
    private Boolean validateData(boolean passwordProtected) {
        Boolean valid = true;
        if (passwordProtected) {
            if (etTrackingID.getText().toString().equals("")) {
                etTrackingID.setError("Enter Tracking ID");
                valid = false;
            }
            if (etPassTrack.getText().toString().equals("")) {
                etPassTrack.setError("Enter Password");
                valid = false;
            }
        } else {
            if (etTrackingID.getText().toString().equals("")) {
                etTrackingID.setError("Enter Tracking ID");
                valid = false;
            }
        }
        return valid;
    }

    @Override
    public void togglePasswordLayoutVisiblity(Boolean visible) {
        if (visible) {
            etPassTrack.setVisibility(View.VISIBLE);
        } else {
            etPassTrack.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
        Toast.makeText(getActivity(), message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setStatusLayoutVisiblity(Boolean visible) {
        if (visible) {
            trackDetailsCV.setVisibility(View.VISIBLE);
        } else {
            trackDetailsCV.setVisibility(View.GONE);
        }

    }

    @Override
    public void setStatusRecyclerView(List<StatusOfGrievance> statusList) {
        // Runs for every result, so the layout manager and adapter are rebuilt each time rather
        // than reused.
        rvStatus.setHasFixedSize(true);
        final LinearLayoutManager manager = new LinearLayoutManager(getContext());
        rvStatus.setLayoutManager(manager);
        statusAdapter = new StatusAdapter(getContext(), statusList);
        rvStatus.setAdapter(statusAdapter);
    }

    @Override
    public void setEdittextAutomatically(String trackingId) {
        etTrackingID.setText(trackingId);
    }

    @Override
    public void setTrackingData(Data data) {
        // Fills the card's text fields and then the status list; the presenter makes the card
        // visible only after this returns.
        tvGrievanceID.setText(data.getGrievanceId());
        tvGrievanceCreatedDate.setText(data.getRegisteredDate());
        tvNameAddress.setText(data.getComplainantNameAddress());
        tvDescription.setText(data.getGrievanceDescription());
        setStatusRecyclerView(data.getStatusOfGrievance());

    }

    @Override
    public void toggleProgressLoagingTracking(Boolean show) {
        if (show) {
            // Keeps the returned dialog so the matching hide call can dismiss it.
            materialDialog = UserInterfaceUtil.runProgressDialog(getActivity(), "Tracking Grievances", "Please Wait");
        } else {
            materialDialog.dismiss();
        }
    }
}
