/*
 * Runs the new-grievance form, which takes a description, contact details, a category, an optional
 * password and a disclose choice, plus one to five attachment rows. The form's work is handed to a
 * presenter, which calls back into this fragment through its View methods. To attach a file, a tap
 * on a row's camera or file icon stores that row's index in filePosition and then asks the
 * presenter to open the camera or the file picker. onActivityResult sends the resulting uri, path
 * and filePosition to presenter.addFiles and setName. setFileNameAtIndex then fills the row and
 * starts its upload. Every upload callback finds its row by its current position in
 * fileUploadContainer. Submit runs the annotation validator, then the category and password
 * checks, then presenter.uploadData.
 */
package com.alroRex.vtech.alrorex.home.RegisterFragment;

import android.Manifest;
import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.AppCompatSpinner;
import android.support.v7.widget.CardView;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.afollestad.materialdialogs.MaterialDialog;
import com.alroRex.vtech.alrorex.R;
import com.alroRex.vtech.alrorex.home.homeFragment.HomeFragment;
import com.alroRex.vtech.alrorex.utils.UriHelper;
import com.alroRex.vtech.alrorex.utils.UserInterfaceUtil;
import com.mobsandgeeks.saripaar.ValidationError;
import com.mobsandgeeks.saripaar.Validator;
import com.mobsandgeeks.saripaar.annotation.ConfirmPassword;
import com.mobsandgeeks.saripaar.annotation.Email;
import com.mobsandgeeks.saripaar.annotation.Length;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.mobsandgeeks.saripaar.annotation.Password;
import com.mobsandgeeks.saripaar.annotation.Pattern;

import java.io.File;
import java.util.List;

import static android.content.ContentValues.TAG;

/**
 * Acts as the presenter's View and as the validator's listener, so form results and async results
 * both come back through methods on this class.
 */
public class RegisterGrievancesFragment extends Fragment implements RegisterGrievancesController.View,
        Validator.ValidationListener {
    /**
     * Request codes that tell onActivityResult whether a result came from the camera or from the
     * file chooser.
     */
    private static final int TAKE_PICTURE = 101;
    private static final int PICK_FILE = 2000 ;
    /**
     * Set by the bind call in onCreateView and released in onDestroyView, after which every bound
     * field is null.
     */
    Unbinder unbinder;
    /**
     * Reads the validation annotations on the fields below and reports back to
     * onValidationSucceeded or onValidationFailed.
     */
    Validator validator;
    @BindView(R.id.tvAddMoreFiles)
    TextView tvAddMoreFiles;
    @BindView(R.id.fileUploadContainer)
    LinearLayout fileUploadContainer;

    RegisterGrievancesPresenter presenter;

    /**
     * Index of the selected category. Index 0 counts as no choice, so while it is 0
     * onValidationSucceeded shows a toast and does not submit.
     */
    int spinnerPositon=0;
    /**
     * Number of attachment rows on screen. It starts at 1 because onCreateView adds the first row.
     * Adding is refused once it reaches 5, and removing a row lowers it.
     */
    int totalFile = 1;

    @NotEmpty
    @BindView(R.id.etDescription)
    EditText etDescription;
    /**
     * The pattern needs a letter followed by at least one letter or space. For example, "Al" and
     * "Al B" pass, while "A" and "1Al" fail.
     */
    @NotEmpty
    @Pattern(regex = "[a-zA-Z][a-zA-Z ]+")
    @BindView(R.id.etName)
    EditText etName;
    @NotEmpty
    @BindView(R.id.etAddress)
    EditText etAddress;
    /**
     * Length max 10 allows at most 10 characters. Together with NotEmpty, this gives 1 to 10
     * characters.
     */
    @NotEmpty
    @Length(max = 10,message = "Phone Number Should be less then 10 numbers")
    @BindView(R.id.etPhoneNumber)
    EditText etPhoneNumber;
    @Email
    @NotEmpty
    @BindView(R.id.etEmail)
    EditText etEmail;
    @BindView(R.id.CBPasswordProtection)
    CheckBox CBPasswordProtection;
    @Password(scheme = Password.Scheme.ALPHA_NUMERIC_MIXED_CASE_SYMBOLS,min = 6)
    @BindView(R.id.etPassword)
    EditText etPassword;
    @BindView(R.id.etConfirmPassword)
    @ConfirmPassword
    EditText etConfirmPassword;
    @BindView(R.id.passwordLayout)
    CardView passwordLayout;
    /**
     * Mirrors the password checkbox. It decides whether onValidationSucceeded checks and sends the
     * password fields.
     */
    Boolean passwordProtected = false;
    @BindView(R.id.radioButtonYes)
    RadioButton radioButtonYes;
    @BindView(R.id.radioButtonNo)
    RadioButton radioButtonNo;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    /**
     * Starts as true, so the form discloses info unless the No radio button is picked.
     */
    Boolean discloseInfo = true;
    @BindView(R.id.categorySpinner)
    AppCompatSpinner categorySpinner;
    @BindView(R.id.btnSubit)
    Button btnSubit;
    /**
     * Row index waiting for a camera or picker result. It is written on tap and read in
     * onActivityResult, so only one pending request is tracked at a time.
     */
    int filePosition = 0;
    /**
     * Holds the dialog shown by showProgressDialog(true). The false branch dismisses this
     * instance, so a hide must follow a show.
     */
    MaterialDialog materialDialog;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getActivity().setTitle("New Grievance");
        View view = inflater.inflate(R.layout.fragment_register_grievances,container,false);
        unbinder = ButterKnife.bind(this,view);


        System.out.println("1111111111111111111  "+fileUploadContainer.getChildCount());

        // The validator is created after bind, because it reads the annotated view fields that
        // bind has just filled.
        validator = new Validator(this);
        validator.setValidationListener(this);
        // The container is still empty here, so this first row is built without a remove icon.
        addMoreFileUploadLayout();
        initializieRadiobutton();
        System.out.println("1111111111111111111  a"+fileUploadContainer.getChildCount());
        // Categories load after the views exist, because the result comes back through setSpinner,
        // which uses categorySpinner.
        presenter = new RegisterGrievancesPresenter(this);
        presenter.loadCategories(getContext());

        // Shows the password card and sets passwordProtected to match the box each time it
        // changes.
        CBPasswordProtection.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if(CBPasswordProtection.isChecked()){
                    passwordLayout.setVisibility(View.VISIBLE);
                    passwordProtected = true;
                }else{
                    passwordLayout.setVisibility(View.GONE);
                    passwordProtected = false;
                }
            }
        });

        return view;
    }

    @Override
    public void addMoreFileUploadLayout() {
        // The row is inflated without a parent and only attached at the end of this method, once
        // all its listeners are set.
        LayoutInflater layoutInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View rowView = layoutInflater.inflate(R.layout.file_upload_layout,null);

        ImageView IVcamera = rowView.findViewById(R.id.IVcamera);
        ImageView IVfilePick = rowView.findViewById(R.id.IVfilePick);
        ImageView IVfileRemove = rowView.findViewById(R.id.IVfileRemove);

        // Only a row added to an empty container has its remove icon hidden; setFileNameAtIndex
        // shows the icon again once a file is set.
        if(fileUploadContainer.getChildCount()==0){
            IVfileRemove.setVisibility(View.GONE);
        }

        IVfilePick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("111111111 index at click is "+fileUploadContainer.indexOfChild(rowView));
                // When the permissions are missing, checkPermission asks for them and returns
                // false, so this tap does nothing and the user has to tap again.
                if(checkPermission()){
                    // The target is the row tapped, stored here for onActivityResult before the
                    // picker opens.
                    filePosition = fileUploadContainer.indexOfChild(rowView);
                    System.out.println("1111111111111111111 file position attach"+filePosition);
                    presenter.openFilePicker(filePosition);
                }

            }
        });

        IVcamera.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                System.out.println("111111111 index at click is "+fileUploadContainer.indexOfChild(rowView));
                if(checkPermission()){
                    // The index is read at tap time, not when the row is created, because removing
                    // an earlier row shifts this row's position.
                    filePosition = fileUploadContainer.indexOfChild(rowView);
                    presenter.openCamera(filePosition);
                    System.out.println("1111111111111111111 file position cam"+filePosition);
                }

            }
        });

        IVfileRemove.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The presenter is told first, while indexOfChild still finds the row. For
                // example, with rows 0, 1 and 2, removing row 1 makes the old row 2 into index 1.
                presenter.removeFile(fileUploadContainer.indexOfChild(rowView));
                totalFile--;
                fileUploadContainer.removeView((View) view.getParent());
            }
        });



        // Appends at the end, so the newest row is always at getChildCount()-1.
        fileUploadContainer.addView(rowView,fileUploadContainer.getChildCount());
    }

    @Override
    public void toggleUploadingProgress(Boolean value, int index) {
        // index must be the position of an existing row. getChildAt returns null outside that
        // range, and the next line would then throw.
        View child = fileUploadContainer.getChildAt(index);

        ProgressBar uploadingProgress = child.findViewById(R.id.uploadingProgress);


        if(value){
            uploadingProgress.setVisibility(View.VISIBLE);
        }else{
            // INVISIBLE rather than GONE keeps the bar's space, so the row layout does not jump
            // when progress stops.
            uploadingProgress.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void showUploadedTick(Boolean value, int index) {
        View child = fileUploadContainer.getChildAt(index);
        ImageView IVcamera = child.findViewById(R.id.IVcamera);
        ImageView IVfilePick = child.findViewById(R.id.IVfilePick);
        ImageView tick = child.findViewById(R.id.sucessTickIV);
        // On success the camera and picker icons are hidden so the row cannot be given a new file.
        // On error only the tick is hidden.
        if(value){
            //file uploading completed

            IVcamera.setVisibility(View.GONE);
            IVfilePick.setVisibility(View.GONE);
            tick.setVisibility(View.VISIBLE);

        }else{
            //file uploading error
            tick.setVisibility(View.GONE);
        }
    }

    @Override
    public void takePhoto(File tempFile) {
        Intent intentCamera = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // Only the temp file's name is used. The capture target is rebuilt under the external
        // Pictures folder, and onActivityResult rebuilds the same path from imageName.
        imageName = tempFile.getName();
        File fileToUpload = new File(Environment.getExternalStorageDirectory() + "/Pictures/Hello CM/" + imageName);
        // The authority is the app package name plus ".provider", so it must match a FileProvider
        // declared under that name.
        imageUri = FileProvider.getUriForFile(getContext(),
                getContext().getApplicationContext().getPackageName() + ".provider", fileToUpload);
        intentCamera.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        // With EXTRA_OUTPUT the camera writes the image to imageUri, so the TAKE_PICTURE result
        // reads the stored imageUri and not the returned intent.
        intentCamera.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        startActivityForResult(intentCamera, TAKE_PICTURE);
    }

    Uri imageUri;
    String imageName;

    @Override
    public void chooseFile(int filePos) {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        intent = Intent.createChooser(intent, "Choose a file");
        startActivityForResult(intent, PICK_FILE);
    }

    @Override
    public void setSpinner(List<String> categories) {
        for(int i=0;i<categories.size();i++){
            System.out.println("111111111111111 spinner "+categories.get(i));
        }
        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(getContext(),
                android.R.layout.simple_spinner_item, categories);

        dataAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

        categorySpinner.setAdapter(dataAdapter);
        // Each selection stores the index for the submit checks and forwards it to the presenter.
        categorySpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                spinnerPositon = i;
                presenter.spinnerItemClick(i);
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public Boolean checkPermission(){
        // Before API level 23 permissions are granted at install, so the check always succeeds
        // there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // All three permissions must be granted; if any one is missing, the request below asks
            // for all three with request code 1.
            if (getActivity().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED && getActivity().checkSelfPermission(Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED&& getActivity().checkSelfPermission(Manifest.permission.READ_PHONE_STATE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v(TAG,"Permission is granted");

                return true;
            } else {

                Log.v(TAG,"Permission is revoked");
                ActivityCompat.requestPermissions(getActivity(),
                        new String[] { Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,Manifest.permission.READ_PHONE_STATE}, 1);

                return false;
            }
        }
        else { //permission is automatically granted on sdk<23 upon installation

            Log.v(TAG,"Permission is granted");

            return true;
        }
    }

    /**
     * Hides the capture icons, shows the file name and the remove icon, then starts the upload for
     * the same row index right away.
     */
    @Override
    public void setFileNameAtIndex(String fileName, int counter) {
        System.out.println("111111111 index at setting is "+(counter));
        View child = fileUploadContainer.getChildAt(counter);
        ImageView IVcamera = child.findViewById(R.id.IVcamera);
        ImageView IVfilePick = child.findViewById(R.id.IVfilePick);
        ImageView IVfileRemove = child.findViewById(R.id.IVfileRemove);
        TextView tvFileName = child.findViewById(R.id.tvFilename);

        IVcamera.setVisibility(View.GONE);
        IVfilePick.setVisibility(View.GONE);
        tvFileName.setText(fileName);
        tvFileName.setVisibility(View.VISIBLE);
        IVfileRemove.setVisibility(View.VISIBLE);

        presenter.uploadFile(counter,getContext());
    }

    @Override
    public String getImei() {

        // The device id can only be read with READ_PHONE_STATE. Without it, this method asks with
        // request code 2 and returns null, so callers must handle null.
        if (ActivityCompat.checkSelfPermission(getContext(), android.Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED ) {
            // Permission Not Granted !! The id can only be read once the user has granted it.

            ActivityCompat.requestPermissions(getActivity(), new String[]{android.Manifest.permission.READ_PHONE_STATE}, 2);
            return null;

        }

        TelephonyManager telephonyManager = (TelephonyManager) getContext().getSystemService(Context.TELEPHONY_SERVICE);

        System.out.println("11111111111111111111 imei"+telephonyManager.getDeviceId());
        return telephonyManager.getDeviceId();
    }

    @Override
    public void showToast(String message) {
        Toast.makeText(getContext(),message,Toast.LENGTH_SHORT).show();
    }

    @Override
    public void showProgressDialog(Boolean show) {
        if(show){
            materialDialog = UserInterfaceUtil.runProgressDialog(getActivity(),"Submitting Grievances","Please Wait");
        }else{
            materialDialog.dismiss();
        }
    }

    @Override
    public void viewDialog(String trackingid) {
        // On Done, the tracking id is copied to the clipboard and the form is replaced by
        // HomeFragment, which runs onDestroyView here.
        new CustomDialogGrievanceUpload().showDialog(getActivity(), trackingid, new CustomDialogGrievanceUpload.GrievanceUploadCustomDialog() {
            @Override
            public void onDoneClicked() {
                showToast("Tracking ID copied to ClipBoard");
                ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText("Grievances", trackingid);
                clipboard.setPrimaryClip(clip);

                HomeFragment homeFragment = new HomeFragment();
                getFragmentManager().beginTransaction().replace
                        (R.id.mainFlContainer, homeFragment, "drawerFragment").commit();
            }
        });
    }

    @Override
    public void showFileUploadError(String fileName, Uri imageUri, int position) {
        // Try again re-uploads the same row index. Cancel removes the file the same way the remove
        // icon does: presenter first, then the row view, then the count.
        new DialogFileUploadError().showDialog(getActivity(), fileName, imageUri, new DialogFileUploadError.DialogUploadErrorClick() {
            @Override
            public void onTryAgain() {
                presenter.uploadFile(position,getContext());
            }

            @Override
            public void onCancel() {
                presenter.removeFile(position);
                totalFile--;
                View childToRemove = fileUploadContainer.getChildAt(position);
                fileUploadContainer.removeView(childToRemove);
            }
        });



    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Requests still running would report to views that unbind sets to null.
        presenter.unSuscribeSuscription();
        unbinder.unbind();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both cases act only on RESULT_OK. Each calls addFiles before setName, so the file is
        // registered at filePosition before the row is named.
        switch(requestCode) {

            case TAKE_PICTURE:
                // A cancelled capture leaves the row as it was.
                if (resultCode == Activity.RESULT_OK) {
                    // successfully captured the image


                    System.out.println("11111111111111111 external directory "+Environment.getExternalStorageDirectory() + "/Pictures/Hello CM/" + imageName);
                    System.out.println("1111111111111111111 file position "+filePosition);
                    presenter.addFiles(imageUri,Environment.getExternalStorageDirectory() + "/Pictures/Hello CM/" + imageName,filePosition);
                    presenter.setName(filePosition);
                }
                break;
            case PICK_FILE:
                if(resultCode==Activity.RESULT_OK){
                    // The content uri is turned into a file path by UriHelper. The uri and the
                    // path are both handed to the presenter for the row in filePosition.
                    Uri uri = data.getData();
                    String selectedFilePath = UriHelper.getPath(getContext(), uri);
                    System.out.println("11111111111111111111111111111 p"+UriHelper.getPath(getContext(), uri));
                    System.out.println("1111111111111111111 file position "+filePosition);
                    System.out.println("11111111111 index position from intent "+data.getIntExtra("Index",0));
                    presenter.addFiles(uri,selectedFilePath,filePosition);
                    presenter.setName(filePosition);
                }
                break;
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for request codes 1 and 2 are only passed to super. A permission granted here
        // takes effect only when the user taps or submits again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onValidationSucceeded() {
        // Runs only after every annotation rule has passed. The category is checked next, and the
        // password fields are checked only when protection is on.
        if(spinnerPositon != 0){
            if(passwordProtected){
                if(passwordProtectionFieldValidation()){
                    presenter.uploadData(etDescription.getText().toString(),etName.getText().toString(),
                            etAddress.getText().toString(),etPhoneNumber.getText().toString(),etEmail.getText().toString(),
                            discloseInfo,passwordProtected,etPassword.getText().toString(),spinnerPositon);
                }
            }else {
                // Without protection the password is sent as null, whatever the password fields
                // contain.
                presenter.uploadData(etDescription.getText().toString(),etName.getText().toString(),
                        etAddress.getText().toString(),etPhoneNumber.getText().toString(),etEmail.getText().toString(),
                        discloseInfo,passwordProtected,null,spinnerPositon);
            }
        }else{
            showToast("Select Category");
        }



    }

    @Override
    public void onValidationFailed(List<ValidationError> errors) {
        // An error on an EditText is shown inline on that field; an error on any other view is
        // shown as a long toast.
        for (ValidationError error : errors) {
            View view = error.getView();
            String message = error.getCollatedErrorMessage(getContext());

            if (view instanceof EditText) {
                ((EditText) view).setError(message);
            } else {
                Toast.makeText(getContext(), message, Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @OnClick({R.id.tvAddMoreFiles, R.id.btnSubit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tvAddMoreFiles:
                // The check runs before the count is raised. For example, at 4 rows a tap adds a
                // fifth and sets the count to 5, and the next tap only shows the toast.
                if (totalFile<5){
                    addMoreFileUploadLayout();
                    totalFile++;
                }else{
                    Toast.makeText(getContext(), "Only Total 5 files!!!", Toast.LENGTH_SHORT).show();
                }

                break;
            case R.id.btnSubit:
                validator.validate();
                break;
        }
    }

    /**
     * Checks in order and stops at the first problem: password empty, then confirm empty, then
     * mismatch. Only that field gets an error, and the method returns false.
     */
    Boolean passwordProtectionFieldValidation(){
        Boolean correct = true;
        if(etPassword.getText().toString().isEmpty()){
            etPassword.setError("Password Required");
            correct = false;
        }else{
            if(etConfirmPassword.getText().toString().isEmpty()){
                etConfirmPassword.setError("Required");
                correct = false;
            }else{
                if(etPassword.getText().toString().equals(etConfirmPassword.getText().toString())){

                }else{
                    correct = false;
                    etConfirmPassword.setError("Password Doesnot Match");
                }
            }

        }

        return correct;
    }

    void initializieRadiobutton(){
        // Only the Yes and No ids change discloseInfo; any other checked id leaves it as it was.
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, int i) {
                if(i==radioButtonYes.getId()){
                    discloseInfo = true;
                }else if(i==radioButtonNo.getId()){
                    discloseInfo = false;
                }
            }
        });
    }
}
