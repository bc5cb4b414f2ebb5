/*
 * Connects the contact screen to ContactUsModel and the stored ContactUsDB record. With a network
 * it starts a refresh and, whether that succeeds or fails, fills the view from the stored record
 * once the request ends; without one it fills the view at once.
 */
package com.alroRex.vtech.alrorex.home.contactUs;

import com.alroRex.vtech.alrorex.db.ContactUsDB;

public class ContactUsPresenter implements ContactUsController.Presenter {
    ContactUsController.View mView;
    ContactUsModel model;

    public ContactUsPresenter(ContactUsController.View view) {
        mView = view;
        model = new ContactUsModel();

    }


    /**
     * Both callbacks do the same thing, so a failed refresh still shows whatever record an earlier
     * refresh saved.
     */
    @Override
    public void getContactUsData(Boolean isNetworkAvailable) {
        if (isNetworkAvailable) {
            model.getContactUsData(new ContactUsModel.ModelActionContactUs() {
                @Override
                public void onSucess(String sucess) {
                    loadOffline();
                }

                @Override
                public void onFalure(String falure) {
                    loadOffline();
                }
            });
        } else {
            loadOffline();
        }

    }

    @Override
    public void unSuscribe() {
        model.unSubscribeSubscription();
    }

    /**
     * With no stored record the view is never updated and keeps its layout text. isNep is false
     * here, so the plain fields are shown; the email is the same in both branches.
     */
    private void loadOffline() {
        if (ContactUsDB.getData() != null) {
                Boolean isNep= false;
                    ContactUsDB contactUsDB = ContactUsDB.getData();
                    if (isNep) {
                        mView.setData(contactUsDB.tagNp, contactUsDB.officeAddressNp, contactUsDB.officeNameNp, contactUsDB.officeEmail, contactUsDB.officePhoneNumberNp, contactUsDB.officeFaxNp);
                    } else {
                        mView.setData(contactUsDB.tag, contactUsDB.officeAddress, contactUsDB.officeName, contactUsDB.officeEmail, contactUsDB.officePhoneNumber, contactUsDB.officeFax);
                    }
        }
    }
}
