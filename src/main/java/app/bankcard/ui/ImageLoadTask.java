/*
 * Downloads an image off the UI thread and shows it in an ImageView. execute passes URL strings;
 * doInBackground decodes the first one on a worker thread, and onPostExecute hands the Bitmap, or
 * null on failure, to imageView on the UI thread.
 */
package app.bankcard.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.URL;

public final class ImageLoadTask extends AsyncTask<String, Integer, Bitmap> {
    public ImageView imageView;

    public ImageLoadTask(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final Bitmap doInBackground(String... params) {
        return downloadBitmap(params);
    }

    // Sets the Bitmap returned by doInBackground
    @Override
    public final void onPostExecute(Bitmap result) {
        imageView.setImageBitmap(result);
    }

    // Downloads the first URL and decodes it into a Bitmap, or returns null on failure
    public static Bitmap downloadBitmap(String... params) {
        // Callers must pass at least one URL; this index sits outside the try, so an empty
        // argument list is not caught.
        String url = params[0];
        Bitmap bitmap = null;
        try {
            URL urlConnection = new URL(url);
            InputStream in = urlConnection.openStream();  
            // The finally closes the stream even when decodeStream throws.
            try {
                bitmap = BitmapFactory.decodeStream( in );
            } finally {
                in.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return bitmap;
    }
}
