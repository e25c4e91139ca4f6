/*
 * Shows a notification image in a dialog over this activity. showDialog reads the image name and
 * link that NotificationAdapter stored in the sq_user preferences. It builds the image URL from
 * that name and starts a background download, whose bitmap is then set on the dialog's top
 * ImageView. It also resets positionsubject to 0 in the categry preferences. Closing the dialog
 * starts the Notification activity and finishes this one, so the dialog and the activity end
 * together.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.utils.ServerUrl;
import app.bellezo.livestreaming.interfaces.IConstants;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;

import java.net.URL;

public class NotificationImage extends HeaderMenu implements IConstants, View.OnClickListener, ConnectivityReceiver.ConnectivityReceiverListener {

    Dialog dialog;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The dialog is built right after the base class's onCreate; no content view is set on the
        // activity itself here.
        showDialog();



    }
    private void showDialog() {
        dialog = new Dialog(this);
        dialog.setContentView(R.layout.layout_notificationimage);

        SharedPreferences.Editor category= getSharedPreferences("categry", 0).edit();
        category.putInt("positionsubject", 0);
        category.commit();

        SharedPreferences prefs = getSharedPreferences("sq_user", 0);

        // Both keys default to "0" when nothing was stored, so the image request then names 0 as
        // the file.
        String image = prefs.getString("image", "0");
        String link = prefs.getString("link", "0");
        System.out.println(image);
        System.out.println("link-----"+link);

        final ImageView topImage = (ImageView)dialog.findViewById(R.id.imgtop);
        String url=ServerUrl.of("http://campus-app.example/");
        // The stored image name is appended as-is after the android/images/ path on the server
        // base, with no encoding.
        final String link_img =  url.concat("android/images/").concat(image);
        System.out.println("Img---"+link_img);
        // The download runs off the UI thread; the ImageView is only filled in later, by
        // onPostExecute.
        new DownLoadImageTask(topImage).execute(link_img);

        final ImageView btn = (ImageView) dialog.findViewById(R.id.btnClose);
        final ImageView img = (ImageView) dialog.findViewById(R.id.imgtop);

        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is dismissed before finish() so it does not outlive the activity's
                // window.
                dialog.dismiss();

                Intent intent = new Intent(NotificationImage.this, Notification.class);
                startActivity(intent);
                NotificationImage.this.finish();



            }
        });

        Window window = dialog.getWindow();
        // A transparent window background lets the layout's own shape show instead of the default
        // dialog frame.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.show();

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

    }

    // Downloads the notification image into the given view
    private class DownLoadImageTask extends AsyncTask<String,Void, Bitmap> {
        ImageView imageView;

        public DownLoadImageTask(ImageView imageView){
            this.imageView = imageView;
        }


        /*
            doInBackground(Params... params)
                Override this method to perform a computation on a background thread.
         */
        protected Bitmap doInBackground(String...urls){
            String urlOfImage = urls[0];
            Bitmap _bitmap = null;
            try{
                URL url = new URL(urlOfImage);
                // Any failure, such as a malformed URL or a network error, is caught and leaves
                // the bitmap null. decodeStream also returns null for data it cannot decode.
                _bitmap = BitmapFactory.decodeStream(url.openStream());
            }catch(Exception e){ // Catch the download exception
                e.printStackTrace();
            }
            return _bitmap;
        }

        /*
            onPostExecute(Result result)
                Runs on the UI thread after doInBackground(Params...).
         */
        protected void onPostExecute(Bitmap result){
            // A null bitmap clears the ImageView rather than failing.
            imageView.setImageBitmap(result);
        }
    }

}
