package com.alroRex.vtech.alrorex.home.contactUs;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alroRex.vtech.alrorex.R;
import com.alroRex.vtech.alrorex.db.ContactUsDB;
import com.alroRex.vtech.alrorex.utils.NetworkUtil;

/**
 * Screen that shows office contact details. It creates a new presenter each time its view is
 * created.
 */
public class ContactUsFragment extends Fragment implements ContactUsController.View{

    @BindView(R.id.tagTv)
    TextView tagTv;
    @BindView(R.id.officeAddessTV)
    TextView officeAddessTV;
    @BindView(R.id.officeNameTV)
    TextView officeNameTV;
    @BindView(R.id.phoneNumberTV)
    TextView phoneNumberTV;
    @BindView(R.id.emailTV)
    TextView emailTV;
    @BindView(R.id.faxNumberTV)
    TextView faxNumberTV;
    Unbinder unbinder;

    ContactUsPresenter presenter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_contact_us, container, false);

        getActivity().setTitle("Contact US");

        // Views must be bound before the presenter may call setData synchronously
        unbinder = ButterKnife.bind(this, view);

        presenter = new ContactUsPresenter(this);
        // The network check only decides whether a refresh is tried first. Whatever is in the
        // cache is shown after the attempt ends, whether it succeeds or fails.
        presenter.getContactUsData(NetworkUtil.isNetworkAvailable(getContext()));

        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this the bound TextViews are null, so a refresh still running is cancelled first.
        presenter.unSuscribe();
        unbinder.unbind();
    }

    @OnClick({R.id.phoneNumberTV, R.id.emailTV})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.phoneNumberTV:
                break;
            case R.id.emailTV:
                sendEmail();
                break;
        }
    }

    private void sendEmail() {
        // The address is read from the stored record when the user clicks, not from the text in
        // emailTV. With no record there is no address to write to.
        ContactUsDB contactUsDB = ContactUsDB.getData();
        if (contactUsDB == null) {
            return;
        }
        Uri emailUri = Uri.fromParts("mailto", contactUsDB.officeEmail, null);
        Intent intent = new Intent(Intent.ACTION_SENDTO, emailUri);
        // ACTION_SENDTO with a mailto URI offers only apps that handle email addresses.
        startActivityForResult(intent, 1);
    }



    @Override
    public void shoeToast(String msg) {
        Toast.makeText(getContext(), msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void setData(String tag, String officeAddress, String officeName, String email, String phone, String fax) {
        // The order here follows setData's parameters, and the presenter passes email before
        // phone.
        tagTv.setText(tag);
        officeAddessTV.setText(officeAddress);
        officeNameTV.setText(officeName);
        emailTV.setText(email);
        phoneNumberTV.setText(phone);
        faxNumberTV.setText(fax);
    }
}
