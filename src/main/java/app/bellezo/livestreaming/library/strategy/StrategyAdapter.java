/*
 * Renders StrategyPdfData rows from z_study_material_list_items and picks the icon by type code:
 * "2" for video, "1" for PDF. Tapping a video row stores its file name under "youtubevideoid" in
 * the "sq_user" preferences and also passes the name as an extra to YoutubeVideoDemo. Tapping a
 * PDF row appends the file name to a server base and opens the result with an ACTION_VIEW intent.
 * Rows with any other type code keep the layout's default icon, and tapping them does nothing.
 */
package app.bellezo.livestreaming.library.strategy;

import app.bellezo.livestreaming.utils.ServerUrl;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.URLUtil;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.bellezo.livestreaming.R;
import app.bellezo.livestreaming.YoutubeVideoDemo;
import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.CommonCode;

import java.util.ArrayList;
import java.util.List;

public class StrategyAdapter extends RecyclerView.Adapter<StrategyAdapter.CartHolder> implements IConstants {
    /**
     * May be null, in which case getItemCount reports no rows.
     */
    ArrayList<StrategyPdfData> data;
    private final Context context;
    public List<String> id_2;


    public StrategyAdapter(Context context, ArrayList<StrategyPdfData> data) {
        this.context = context;
        this.data = data;
    }

    /**
     * Looks up each row's views once when the row is inflated, so binding does not search the view
     * tree again.
     */
    public class CartHolder extends RecyclerView.ViewHolder {
        LinearLayout layout, downloadLayoutVisibility;
        TextView title;
        ImageView icon, downloadimage;


        public CartHolder(View itemView) {
            super(itemView);

            title = (TextView) itemView.findViewById(R.id.tittle);
            icon = (ImageView) itemView.findViewById(R.id.selectionimage);
            downloadimage = (ImageView) itemView.findViewById(R.id.downloadimage);
            layout = (LinearLayout) itemView.findViewById(R.id.layout);
            downloadLayoutVisibility = (LinearLayout) itemView.findViewById(R.id.downloadLayoutVisibility);


        }
    }

    @Override
    public StrategyAdapter.CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflate = LayoutInflater.from(parent.getContext());
        View view = inflate.inflate(R.layout.z_study_material_list_items, parent, false);
        return new CartHolder(view);
    }

    @Override
    public void onBindViewHolder(final CartHolder holder, final int position) {

        final StrategyPdfData cart_packageData = data.get(position);

        // The type is compared as a string, so a numeric 2 sent as "02" would match neither
        // branch.
        if (cart_packageData.getType().equals("2")) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.baseline_videocam_24));
            // Video rows hide the download area.
            holder.downloadLayoutVisibility.setVisibility(View.GONE);
        } else if (cart_packageData.getType().equals("1")) {
            holder.icon.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_baseline_picture_as_pdf_24));

        }

        holder.title.setText(cart_packageData.getTitle());

        holder.layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (cart_packageData.getType().equals("2")) {

                    CommonCode.showLog("TAG", "strategy_pdf " + cart_packageData.getFileName());
                    // commit writes synchronously, so the value is stored before the next activity
                    // starts.
                    SharedPreferences.Editor editor =
                            context.getSharedPreferences("sq_user", Context.MODE_PRIVATE).edit();
                    editor.putString("youtubevideoid", cart_packageData.getFileName());
                    editor.commit();

                    Intent webintent = new Intent(context, YoutubeVideoDemo.class);
                    webintent.putExtra("youtubevideoid", cart_packageData.getFileName());
                    context.startActivity(webintent);
                }

                if (cart_packageData.getType().equals("1")) {
                    // The URL is the base from ServerUrl.of plus the raw file name; for example,
                    // "plan 1.pdf" is appended as is, with no encoding.
                    String url = ServerUrl.of("https://learning-portal.example/uploaded/strategy_pdf/") + cart_packageData.getFileName();
                    CommonCode.showLog("TAG", "strategy_pdf " + url);
                    try {
                        // URLUtil.isValidUrl only checks for a known scheme prefix; strings that
                        // fail the check get a toast instead of an intent.
                        if (!URLUtil.isValidUrl(url)) {

                            Toast.makeText(context, " This is not a valid link", Toast.LENGTH_LONG).show();

                        } else {
                            // If no app can handle ACTION_VIEW for the URL, startActivity throws
                            // ActivityNotFoundException, and the catch below turns it into a
                            // toast.
                            Intent browser = new Intent(Intent.ACTION_VIEW);
                            browser.setData(Uri.parse(url));
                            context.startActivity(browser);

                        }
                    } catch (ActivityNotFoundException e) {
                        Toast.makeText(context, " You don't have any browser to open web page", Toast.LENGTH_LONG).show();
                    }
                }
            }
        });

    }


    @Override
    public int getItemCount() {
        if (data == null) {
            return 0;
        }
        return data.size();
    }
}
