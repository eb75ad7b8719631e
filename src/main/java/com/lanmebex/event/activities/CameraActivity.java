/*
 * Captures a photo or video, uploads it to a storage URL the server hands out, then registers the
 * result with the server and closes. onCreate reads four strings from the launching Intent and, if
 * permissions are held, starts the camera; a photo then goes through a crop step and
 * saveScaledPhotoToFile, which overwrites the captured file with a smaller JPEG. Either media type
 * then goes through getAuthentication, which stores the upload url and form inputs that
 * uploadMultipart needs, so the upload must follow it. On completion the key parsed from the XML
 * reply is sent by sendResponseToServer, whose every outcome finishes the activity.
 */
package com.lanmebex.event.activities;

import android.app.ProgressDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.util.Log;

import com.lanmebex.event.Base.BaseActivity;
import com.lanmebex.event.R;
import com.lanmebex.event.helpers.ControllerConstants;
import com.lanmebex.event.helpers.ControllerFunctions;
import com.lanmebex.event.helpers.XMLParser;
import com.lanmebex.event.networking.NetworkConnection;
import com.lanmebex.event.networking.Parser;
import com.crashlytics.android.Crashlytics;

import io.fabric.sdk.android.Fabric;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.gotev.uploadservice.MultipartUploadRequest;
import net.gotev.uploadservice.ServerResponse;
import net.gotev.uploadservice.UploadInfo;
import net.gotev.uploadservice.UploadNotificationConfig;
import net.gotev.uploadservice.UploadStatusDelegate;

import org.json.JSONException;
import org.json.JSONObject;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class CameraActivity extends BaseActivity {


    /**
     * Request codes that onActivityResult uses to tell the camera, video and crop results apart;
     * CROP_PIC must equal the literal passed in performCrop.
     */
    private static final int CAMERA_REQUEST = 100;
    private static final int VIDEO_REQUEST = 9696;
    /**
     * Location of the captured media, set in cameraOperation, overwritten in place by
     * saveScaledPhotoToFile and read again as the upload source.
     */
    private Uri fileUri;
    /**
     * Form fields for the upload, filled by getAuthentication and emptied entry by entry as
     * uploadMultipart adds them.
     */
    HashMap<String,String> hashMapFromJSONObject;
    private JSONObject inputsJsonObject;
    private ProgressDialog pDialog;
    /**
     * Upload target from the authentication reply; it stays null until getAuthentication succeeds,
     * and uploadMultipart reads it.
     */
    String url;
    /**
     * Chooses the image or video registration endpoint once the upload completes.
     */
    boolean isImage = false;
    /**
     * The upload's delegate: uploadservice holds it only weakly, so this field keeps it alive.
     */
    private UploadStatusDelegate uploadStatusDelegate;
    /**
     * Extra key for a String array ordered as source name, source id, capture mode, place id; the
     * last two must parse as integers.
     */
    public static final String SOURCE_ID = "SourceName";
    public static final int CROP_PIC = 1648;
    private String sourceId = "0", sourceName = "";
    /**
     * checkedId selects the capture mode, 1 for photo and 2 for video; 0 makes onCreate finish
     * without opening the camera.
     */
    private int checkedId = 0, placeId = 0;

    /**
     * create a file Uri for saving an image or video
     */

    private static Uri getOutputMediaFileUri(int type){
        // Returns the Uri of a fresh file from getOutputMediaFile, which the capture intent is
        // told to write into.
        return Uri.fromFile(getOutputMediaFile(type));
    }


    /**
     * Create a file for saving images or videos
     */

    private static File getOutputMediaFile(int type){
        // to be safe, you should check that the SDcard is mounted
        // using Environment.getExternalStorageState() before doing this

        File mediaStorageDir = null;

        switch (type){

            // Photos go under DCIM/EventatImage and videos under DCIM/EventatVideo in public
            // external storage; cameraOperation only passes an image or a video type.
            case MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE:
                mediaStorageDir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM), ControllerConstants.IMAGE_FILE_NAME);
                break;

            case MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO:
                mediaStorageDir = new File(
                        Environment.getExternalStoragePublicDirectory(
                                Environment.DIRECTORY_DCIM), ControllerConstants.VIDEO_FILE_NAME);
                break;

            default:
                break;
        }

        // Create the storage directory if it does not exist
        if(!mediaStorageDir.exists()){
            // A directory that cannot be created yields null instead of a file.
            if(!mediaStorageDir.mkdirs()){
                Log.d("Eventat","failed to create directory");
                return null;
            }
        }
        // Create a media file name
        String timeStamp = new SimpleDateFormat("yyyy-MM-dd_HHmmss").format(new Date());
        File mediaFile = null;
        if(type == MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "IMG_"+ timeStamp + ".jpg");
        } else if (type == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO){
            mediaFile = new File(mediaStorageDir.getPath() + File.separator + "VID_"+ timeStamp + ".mp4");
        }

        return mediaFile;

    }

    /**
     * Shrinks the bitmap with getScaledBitmap, encodes it as JPEG at quality 40, and replaces the
     * file at fileUri with those bytes, so the later upload sends this smaller image rather than
     * the camera original.
     */
    public void saveScaledPhotoToFile(Bitmap thePic){
        try {
            //Get dimensions
            int bmOriginalWidth = thePic.getWidth();
            int bmOriginalHeight = thePic.getHeight();

            double originalWidthToHeightRatio = 1.0 * bmOriginalWidth / bmOriginalHeight;
            double originalHeightToWidthRatio = 1.0 * bmOriginalHeight / bmOriginalWidth;
            int maxWidth = 1024, maxHeight = 1024;
            thePic = getScaledBitmap(thePic, bmOriginalWidth, bmOriginalHeight, originalWidthToHeightRatio, originalHeightToWidthRatio, maxHeight, maxWidth);

            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // Encoding into memory first means the old file is deleted only after the compressed
            // bytes exist.
            thePic.compress(Bitmap.CompressFormat.JPEG, 40, bytes); //0 is worst quality, 100 is best quality
            File fileOutput = new File(fileUri.getPath());
            fileOutput.delete();
            fileOutput = new File(fileUri.getPath());
            Uri outputFileUri = Uri.fromFile(fileOutput);
            FileOutputStream fo = new FileOutputStream(fileOutput);
            fo.write(bytes.toByteArray());
            fo.close();
        }
        catch (IOException e) {
            // An IO failure is only printed; onActivityResult still goes on to authenticate and
            // upload whatever is at fileUri.
            e.printStackTrace();
        }
    }

    /**
     * Only images beyond 1024 on either side are resized, scaling from the longer side; a square
     * image over the limit matches neither branch and is returned unchanged.
     */
    private static Bitmap getScaledBitmap(Bitmap thePic, int bmOriginalWidth, int bmOriginalHeight,
                                          double originalWidthToHeightRatio,
                                          double originalHeightToWidthRatio,
                                          int maxHeight, int maxWidth) {
        // scale from the longer side when the image exceeds the maximum size
        if (bmOriginalWidth > maxWidth || bmOriginalHeight > maxHeight) {
            if (bmOriginalWidth > bmOriginalHeight) {
                thePic = scaleDeminsFromWidth(thePic, maxWidth, bmOriginalWidth, originalHeightToWidthRatio);
            } else if (bmOriginalHeight > bmOriginalWidth) {
                thePic = scaleDeminsFromHeight(thePic, maxHeight, bmOriginalHeight, originalWidthToHeightRatio);
            }
        }
        return thePic;
    }

    /**
     * The new height is the larger of the limit and 55% of the original, with width following the
     * aspect ratio; a 3000x4000 portrait becomes 1650x2200.
     */
    private static Bitmap scaleDeminsFromHeight(Bitmap thePic, int maxHeight, int bmOriginalHeight, double originalWidthToHeightRatio) {
        int newHeight = (int) Math.max(maxHeight, bmOriginalHeight * .55);
        int newWidth = (int) (newHeight * originalWidthToHeightRatio);
        thePic = Bitmap.createScaledBitmap(thePic, newWidth, newHeight, true);
        return thePic;
    }

    /**
     * The new width is the larger of the limit and 75% of the original; a 4000x3000 landscape
     * becomes 3000x2250, while a 1200x800 one becomes 1024x682.
     */
    private static Bitmap scaleDeminsFromWidth(Bitmap thePic, int maxWidth, int bmOriginalWidth, double originalHeightToWidthRatio) {
        int newWidth = (int) Math.max(maxWidth, bmOriginalWidth * .75);
        int newHeight = (int) (newWidth * originalHeightToWidthRatio);
        thePic = Bitmap.createScaledBitmap(thePic, newWidth, newHeight, true);
        return thePic;
    }

    /**
     * Flattens one JSON level into strings using each value's toString, so nested objects become
     * their JSON text; if a lookup throws, the key reuses the previous key's value, or an empty
     * string for the first key.
     */
    private static HashMap<String,String> parseKeyValueFromJson(JSONObject jsonObject){

        Iterator<String> id = jsonObject.keys();
        String keys, value = "";
        HashMap<String,String> hashMap = new HashMap<String,String>();
        while(id.hasNext()){
            keys = id.next();
            try{
                value = jsonObject.get(keys).toString();
            }catch (JSONException e){ }
            hashMap.put(keys,value);
        }

        return hashMap;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fabric.with(this, new Crashlytics());
        // The splash layout stays on screen while the camera app runs.
        setContentView(R.layout.splashscreen);
        Bundle bundle = getIntent().getExtras();
        // Without extras nothing is started and the activity stays on the splash layout.
        if(bundle != null){
            String[] cameraCall = bundle.getStringArray(SOURCE_ID);
            sourceId = cameraCall[1];
            sourceName = cameraCall[0];

            // parseInt throws NumberFormatException for non-numeric mode or place values.
            checkedId = Integer.parseInt(cameraCall[2]);
            placeId = Integer.parseInt(cameraCall[3]);
            // The check may start a permission request whose answer arrives later; a false result
            // here finishes the activity at once, so the user has to launch it again after
            // granting.
            boolean permission = isStoragePermissionGranted();
            boolean got = checkedId != 0;

            if(permission & got){
                cameraOperation();
            } else {
                finish();
                ControllerFunctions.getInstance().displayToast(this, "General Error in Web API parameters");
            }
        }
    }

    /**
     * Any mode other than 1 or 2 opens nothing, leaving the activity open on the splash layout.
     */
    private void cameraOperation() {
        // 1 takes a picture, 2 records a video
        switch (checkedId){
            case 1:
                Intent cameraIntent = new Intent(android.provider.MediaStore.ACTION_IMAGE_CAPTURE);
                fileUri = getOutputMediaFileUri(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE);
                cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                startActivityForResult(cameraIntent, CAMERA_REQUEST);
                break;
            case 2:
                Intent videoIntent = new Intent(android.provider.MediaStore.ACTION_VIDEO_CAPTURE);
                fileUri = getOutputMediaFileUri(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO);
                videoIntent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
                // Quality 0 asks for low-quality video and the duration limit is in seconds, so
                // recordings stop at 15 seconds.
                videoIntent.putExtra(MediaStore.EXTRA_VIDEO_QUALITY, 0);
                videoIntent.putExtra(MediaStore.EXTRA_DURATION_LIMIT, 15);
                startActivityForResult(videoIntent, VIDEO_REQUEST);
                break;
            default:
                break;
        }
    }

    /**
     * Besides checking, requests CAMERA and WRITE_EXTERNAL_STORAGE with request code 1 when either
     * is missing on API 23 and above, and returns false without waiting for the answer.
     */
    public boolean isStoragePermissionGranted(){

        boolean check = true;

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(android.Manifest.permission.CAMERA)
                    == PackageManager.PERMISSION_GRANTED
                    && checkSelfPermission(android.Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    == PackageManager.PERMISSION_GRANTED) {
                Log.v("THIS", "Permission is granted");
            } else {
                Log.v("THIS", "Permission is revoked");
                ActivityCompat.requestPermissions(this,
                        new String[]{android.Manifest.permission.CAMERA,
                                android.Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                check = false;
            }
        } else { //permission is automatically granted on sdk<23 upon installation
            Log.v("THIS", "Permission is granted");
            check = true;
        }

        return check;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only logs the first granted permission; a grant here does not restart the capture.
        if(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED){
            Log.v("THIS","Permission: "+permissions[0]+ "was "+grantResults[0]);
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every OK result shows a new dialog; a photo passes through here twice (capture, then
        // crop), so the first one is dismissed before the second replaces it.
        if(resultCode == RESULT_OK){
            if(pDialog != null){pDialog.dismiss();}
            pDialog = new ProgressDialog(this);
            pDialog.setMessage("Uploading ...");
            pDialog.show();
            switch (requestCode){
                case CAMERA_REQUEST:
                    isImage = true;
                    // The captured photo is not uploaded directly; the cropped version comes back
                    // under CROP_PIC.
                    performCrop(fileUri);
                    break;
                case VIDEO_REQUEST:
                    isImage = false;
                    new getAuthentication(this,ControllerConstants.AUTENTICATION_VIDEO,NetworkConnection.GET).execute();
                    break;
                case CROP_PIC:
                    Bundle extras = data.getExtras();
                    // The cropped bitmap arrives in the data extra because performCrop set
                    // return-data.
                    Bitmap thePic = extras.getParcelable("data");
                    saveScaledPhotoToFile(thePic);
                    new getAuthentication(this,ControllerConstants.AUTENTICATION_IMAGE,NetworkConnection.GET).execute();
                    break;
                default:
                    break;
            }

        }else{
            // A cancelled or failed step only shows a toast; the activity is not finished.
            ControllerFunctions.getInstance().displayToast(this,"User didn't complete the process");
        }
    }



    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Requires url and hashMapFromJSONObject from getAuthentication. Sends the file at fileUri as
     * the file part plus every form field, retrying up to twice; only completion is handled, while
     * progress, errors and cancellation are ignored.
     */
    public void uploadMultipart(Context context){
        try{
            MultipartUploadRequest multipartUploadRequest = new MultipartUploadRequest(context,url);
            multipartUploadRequest.addFileToUpload(fileUri.getPath(),"file");
            Iterator iterator = hashMapFromJSONObject.entrySet().iterator();
            while(iterator.hasNext()){
                Map.Entry pair = (Map.Entry)iterator.next();
                multipartUploadRequest.addParameter(pair.getKey().toString(),pair.getValue().toString());
                // Removing each entry as it is added leaves the map empty, so the fields serve
                // only one request.
                iterator.remove();
            }
            multipartUploadRequest.setNotificationConfig(new UploadNotificationConfig());
            multipartUploadRequest.setDelegate(uploadStatusDelegate = new UploadStatusDelegate() {
                @Override
                public void onProgress(Context context, UploadInfo uploadInfo) {

                }

                @Override
                public void onError(Context context, UploadInfo uploadInfo, ServerResponse serverResponse, Exception exception) {

                }

                @Override
                public void onCompleted(Context context, UploadInfo uploadInfo, ServerResponse serverResponse) {
                    String string = serverResponse.getBodyAsString();
                    // The storage reply is XML; its Key becomes the media reference registered
                    // with the server.
                    String responsse = parseXMLString(string);
                    // Both add-url requests carry the place id, the parsed key, and the source
                    // name and id from the launching Intent, each encoded as a query value.
                    if(isImage){
                        new sendResponseToServer(CameraActivity.this, ControllerConstants.SEND_IMAGE_TO_SERVER_PART1+placeId+ControllerConstants.sendImageToServerPart2()
                                +Uri.encode(responsse)+"&source="+Uri.encode(sourceName)+"&source_id="+Uri.encode(sourceId),NetworkConnection.GET).execute();
                    }else{
                        new sendResponseToServer(CameraActivity.this, ControllerConstants.SEND_VIDEO_TO_SERVER_PART1+placeId+ControllerConstants.sendImageToServerPart2()
                                +Uri.encode(responsse)+"&source="+Uri.encode(sourceName)+"&source_id="+Uri.encode(sourceId),NetworkConnection.GET).execute();
                    }
                }

                @Override
                public void onCancelled(Context context, UploadInfo uploadInfo) {

                }
            });
            multipartUploadRequest.setMaxRetries(2).startUpload();
        } catch (Exception exc){
            // Failures building or starting the request are only logged, leaving the dialog shown.
            Log.e("AndroidUploadService", exc.getMessage(), exc);
        }
    }

    /**
     * Returns the Key of the last PostResponse element; with no such element or an empty key it
     * returns the text null, which then goes into the registration URL.
     */
    private String parseXMLString(String string){
        XMLParser parser = new XMLParser();
        NodeList nl = parser.getDomElement(string).getElementsByTagName("PostResponse");
        String keyResponse = "";
        for(int i = 0; i < nl.getLength();i++){
            Element e = (Element) nl.item(i);
            keyResponse = parser.getValue(e,"Key");
        }
        if("".equals(keyResponse)){keyResponse = "null";}
        return keyResponse;
    }

    /**
     * takes in the picture URI and does the selecting in a customized activity
     */
    private void performCrop(Uri picUri){
        try {
            // Hands the captured image to a crop activity asking for a 2:1 aspect; if none exists,
            // only a toast is shown and nothing is uploaded.
            Intent cropIntent = new Intent("com.android.camera.action.CROP");
            //indicate image type and Uri
            cropIntent.setDataAndType(picUri, "image/*");
            //set crop properties
            cropIntent.putExtra("crop", "true");
            //indicate aspect of desired crop
            cropIntent.putExtra("aspectX", 2);
            cropIntent.putExtra("aspectY", 1);
            //retrieve data on return
            cropIntent.putExtra("scale", true);
            // return-data makes the cropped bitmap come back inside the result Intent rather than
            // as a file.
            cropIntent.putExtra("return-data", true);
            //start the activity - we handle returning in onActivityResult
            startActivityForResult(cropIntent, CROP_PIC);
        } catch (ActivityNotFoundException anfe) {
            //display an error message
            ControllerFunctions.getInstance().displayToast(this,"This device doesn't support the crop action!");
        }
    }

    /**
     * Put the hashmap together along with the post data of the response and send to server
     */

    public class getAuthentication extends Parser {

        /**
         * Requests upload credentials from the given endpoint; onSuccess expects a JSON object
         * with a url string and an inputs object.
         */
        public getAuthentication(Context mContext, String webAddress, int methodType) {
            super(mContext, webAddress, methodType);
        }


        @Override
        public void onSuccess(Object response, String message) {
            try {
                JSONObject object = new JSONObject(response.toString());
                //getting the url to upload to
                CameraActivity.this.url = object.getString("url");
                //inputs to be used for the post method
                inputsJsonObject = new JSONObject(object.getJSONObject("inputs").toString());
                //getting a hashmap of all the inputs to be used for the Post method
                hashMapFromJSONObject =parseKeyValueFromJson(inputsJsonObject);
                // The upload starts only when fileUri has a non-empty path; otherwise an error
                // toast is shown.
                if(fileUri.getPath().length() != 0){
                    uploadMultipart(CameraActivity.this);
                }else{
                    ControllerFunctions.getInstance().displayToast(CameraActivity.this,getString(R.string.error_occurs));
                }

            } catch (JSONException e) {
                // A malformed reply is only printed; no upload or toast follows.
                e.printStackTrace();
            }

        }

        @Override
        public void onException(String message) {
            // Network or server failures show the message but keep the activity open.
            ControllerFunctions.getInstance().displayToast(CameraActivity.this,message);
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(CameraActivity.this,message);
        }
    }

    /**
     * This is the final step for the camera response. after this step is done then the camera
     * Activity can be killed.
     */

    private class sendResponseToServer extends Parser{

        /**
         * Registers the uploaded media with the server; success, exception and error all end in
         * finish, closing the activity.
         */
        public sendResponseToServer(Context mContext, String webAddress, int methodType) {
            super(mContext, webAddress, methodType);
        }

        @Override
        public void onSuccess(Object response, String message) {
            if(CameraActivity.this.pDialog.isIndeterminate()){
                pdialog.dismiss();
            }
            ControllerFunctions.getInstance().displayToast(CameraActivity.this, message);
            finish();
        }

        @Override
        public void onException(String message) {
            ControllerFunctions.getInstance().displayToast(CameraActivity.this, message);
            finish();
        }

        @Override
        public void onResponseError(String message) {
            ControllerFunctions.getInstance().displayToast(CameraActivity.this, message);
            finish();
        }
    }

}
