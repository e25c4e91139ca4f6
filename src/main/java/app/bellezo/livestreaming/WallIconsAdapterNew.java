/*
 * Shows a row of wall icons from an array of entries and maps each tap to a destination by the
 * tile's position, not by the entry's data. Images load through Picasso from a folder on the app
 * host, with a local drawable used when the image name is blank. Positions 0 to 4 open, in order,
 * a tag filter, a wallet, seat booking, a contact dialog and a cart web view; any later position
 * does nothing. The contact dialog appears only when CommonCode reports a connection. It wires
 * each text label and its matching icon to the same target, except the Facebook pair, whose label
 * and icon open two different pages.
 */
package app.bellezo.livestreaming;

import app.bellezo.livestreaming.interfaces.IConstants;
import app.bellezo.livestreaming.utils.MyProgressDialog;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.toolbox.StringRequest;
import com.squareup.picasso.Picasso;

import java.net.URLEncoder;
import java.util.Date;
import java.util.List;

public class WallIconsAdapterNew extends RecyclerView.Adapter<WallIconsAdapterNew.CartHolder> implements IConstants {

	private Context context;
	private WallIconsData[] data;
    private String urlHint;
	MyProgressDialog progress_data = MyProgressDialog.getInstance();
	StringRequest request;
	public List<String> id;

	SharedPreferences prefs;

	List videos_id;
	List videos_title;
	List videos_youtube_id;
    private Date newDate1;
	/**
	 * Leaves data null; getItemCount then returns 0 and no rows are bound.
	 */
	public WallIconsAdapterNew(Context context) {
		this.context = context;
	}

	/**
	 * Routing in this adapter depends only on the tapped position; urlHint is stored with the data
	 * but the click handler below never reads it.
	 */
	public WallIconsAdapterNew(Context context, WallIconsData[] data, String urlHint) {
		this.context = context;
		this.data = data;
        this.urlHint = urlHint;
	}

	@Override
	public CartHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		View view = LayoutInflater.
				from(parent.getContext()).
				inflate(R.layout.layout_wall_icons_adapter,
						parent,
						false);

		return new CartHolder(view);
	}

	@Override
	public void onBindViewHolder(CartHolder holder, final int position) {

		WallIconsData cart_packageData = data[position];

            // A name of only spaces counts as blank after trim(). The placeholder is sized
            // WRAP_CONTENT so it shows at the drawable's own dimensions.
            if(cart_packageData.getImage().trim().length() == 0){
            holder.batch_image.setImageDrawable(context.getResources().getDrawable(R.drawable.live_class));
            ViewGroup.LayoutParams marginParams = holder.batch_image.getLayoutParams();
            marginParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
            marginParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            holder.batch_image.setLayoutParams(marginParams);
            }else{
                 System.out.println("URL = "+"http://campus-app.example/".concat("uploaded/android_wall_images/").concat(cart_packageData.getImage()));
                // The path is the fixed host, then the wall image folder, then the image name
                // appended unencoded. An image "x.png" loads from
                // uploaded/android_wall_images/x.png on that host.
                Picasso.with(context).load("http://campus-app.example/".concat("uploaded/android_wall_images/").concat(cart_packageData.getImage())).into(holder.batch_image);
            }

		holder.batch_image.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

                // each icon position on the wall opens a fixed screen
                if (position == 0) {
                    Intent nextTeacher = new Intent(context, TagsFilter.class);
                    context.startActivity(nextTeacher);
                }else if (position == 1){
                    Intent i = new Intent(context, KDWallet.class);
                    context.startActivity(i);
                } else if (position == 2){
                    Intent i = new Intent(context, SeatBooking.class);
                    context.startActivity(i);
                }else if (position == 3){

                    //check if internet connection available
                    boolean is_connected = CommonCode.isConnected(context);
                    if (is_connected) {

                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        // Inflated with a null parent because the dialog supplies its own
                        // container once setView attaches the layout.
                        View view = LayoutInflater.from(context).inflate(R.layout.layout_enquiry_alert_dialog, null);


                        alert.setView(view);

                        final TextView whatsapp_no_1 = (TextView) view.findViewById(R.id.whatsapp_no_1);
                        final TextView whatsapp_no_2 = (TextView) view.findViewById(R.id.whatsapp_no_2);
                        final TextView whatsapp_no_3 = (TextView) view.findViewById(R.id.whatsapp_no_3);
                        final TextView telegram = (TextView) view.findViewById(R.id.telegram);
                        final TextView facebook = (TextView) view.findViewById(R.id.facebook);
                        final TextView youtube = (TextView) view.findViewById(R.id.youtube);
                        final TextView mediacenter = (TextView) view.findViewById(R.id.mediacenter);


                        // Each contact channel has a text label and an icon, and both get a
                        // listener so either one can be tapped.
                        ImageView whatsapp_icon_1 = (ImageView) view.findViewById(R.id.whatsapp_icon_1);
                        ImageView whatsapp_icon_2 = (ImageView) view.findViewById(R.id.whatsapp_icon_2);
                        ImageView whatsapp_icon_3 = (ImageView) view.findViewById(R.id.whatsapp_icon_3);
                        ImageView telegram_icon = (ImageView) view.findViewById(R.id.telegram_icon);
                        ImageView facebook_icon = (ImageView) view.findViewById(R.id.facebook_icon);
                        ImageView youtube_icon = (ImageView) view.findViewById(R.id.youtube_icon);
                        ImageView mediacenter_icon = (ImageView) view.findViewById(R.id.mediacenter_icon);

                        // Opens a chat with the first fixed number through the WhatsApp app, with
                        // an empty message.
                        whatsapp_no_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = context.getPackageManager();
                                Intent waIntent = new Intent(Intent.ACTION_VIEW);

                                try {
                                    // An empty text still produces the text parameter; encoding ""
                                    // yields "", so the address ends in "&text=".
                                    String text = "";

                                    String toNumber = "910000000001";

                                    // URLEncoder.encode declares UnsupportedEncodingException,
                                    // which is why the block sits inside try; "UTF-8" is a charset
                                    // every Java platform must support.
                                    String url = "https://api.whatsapp.com/send?phone="+toNumber +"&text="+ URLEncoder.encode(text, "UTF-8");

                                    // Restricting the intent to the WhatsApp package stops a
                                    // browser or chooser from handling the link.
                                    waIntent.setPackage("com.whatsapp");
                                    waIntent.setData(Uri.parse(url));

                                    // resolveActivity returns null when that package is not
                                    // installed, so the tap then does nothing instead of throwing
                                    // ActivityNotFoundException.
                                    if (waIntent.resolveActivity(pm) != null) {
                                        context.startActivity(waIntent);
                                    }

                                }catch (Exception e){

                                    // Any exception is only printed; the dialog stays open and the
                                    // user sees no message.
                                    e.printStackTrace();

                                }
                            }
                        });

                        // Same target as the first label, so the icon and the label open the same
                        // chat.
                        whatsapp_icon_1.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = context.getPackageManager();
                                Intent waIntent = new Intent(Intent.ACTION_VIEW);

                                try {
                                    String text = "";

                                    String toNumber = "910000000001";

                                    String url = "https://api.whatsapp.com/send?phone="+toNumber +"&text="+ URLEncoder.encode(text, "UTF-8");

                                    waIntent.setPackage("com.whatsapp");
                                    waIntent.setData(Uri.parse(url));

                                    if (waIntent.resolveActivity(pm) != null) {
                                        context.startActivity(waIntent);
                                    }

                                }catch (Exception e){

                                    e.printStackTrace();

                                }
                            }
                        });

                        // Same steps as the first label, with the second fixed number.
                        whatsapp_no_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = context.getPackageManager();
                                Intent waIntent = new Intent(Intent.ACTION_VIEW);

                                try {
                                    String text = "";

                                    String toNumber = "910000000002";

                                    String url = "https://api.whatsapp.com/send?phone="+toNumber +"&text="+ URLEncoder.encode(text, "UTF-8");

                                    waIntent.setPackage("com.whatsapp");
                                    waIntent.setData(Uri.parse(url));

                                    if (waIntent.resolveActivity(pm) != null) {
                                        context.startActivity(waIntent);
                                    }

                                }catch (Exception e){

                                    e.printStackTrace();

                                }
                            }
                        });
                        // Mirrors the second label: same number, same package check.
                        whatsapp_icon_2.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = context.getPackageManager();
                                Intent waIntent = new Intent(Intent.ACTION_VIEW);

                                try {
                                    String text = "";

                                    String toNumber = "910000000002";

                                    String url = "https://api.whatsapp.com/send?phone="+toNumber +"&text="+ URLEncoder.encode(text, "UTF-8");

                                    waIntent.setPackage("com.whatsapp");
                                    waIntent.setData(Uri.parse(url));

                                    if (waIntent.resolveActivity(pm) != null) {
                                        context.startActivity(waIntent);
                                    }

                                }catch (Exception e){

                                    e.printStackTrace();

                                }
                            }
                        });

                        // Same steps again, with the third fixed number.
                        whatsapp_no_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = context.getPackageManager();
                                Intent waIntent = new Intent(Intent.ACTION_VIEW);

                                try {
                                    String text = "";

                                    String toNumber = "910000000003";

                                    String url = "https://api.whatsapp.com/send?phone="+toNumber +"&text="+ URLEncoder.encode(text, "UTF-8");

                                    waIntent.setPackage("com.whatsapp");
                                    waIntent.setData(Uri.parse(url));

                                    if (waIntent.resolveActivity(pm) != null) {
                                        context.startActivity(waIntent);
                                    }

                                }catch (Exception e){

                                    e.printStackTrace();

                                }
                            }
                        });
                        // Mirrors the third label, opening the same chat.
                        whatsapp_icon_3.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PackageManager pm = context.getPackageManager();
                                Intent waIntent = new Intent(Intent.ACTION_VIEW);

                                try {
                                    String text = "";

                                    String toNumber = "910000000003";

                                    String url = "https://api.whatsapp.com/send?phone="+toNumber +"&text="+ URLEncoder.encode(text, "UTF-8");

                                    waIntent.setPackage("com.whatsapp");
                                    waIntent.setData(Uri.parse(url));

                                    if (waIntent.resolveActivity(pm) != null) {
                                        context.startActivity(waIntent);
                                    }

                                }catch (Exception e){

                                    e.printStackTrace();

                                }
                            }
                        });

                        // Opens the channel link with an implicit VIEW intent, so whichever app
                        // handles it is chosen by the system. If none does, startActivity throws,
                        // and the empty catch ignores it without telling the user.
                        telegram.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://telegram.me/sample_channel"));
                                    context.startActivity(intent);
                                } catch (Exception e) {

                                }
                            }
                        });

                        // Same link and handling as the Telegram label.
                        telegram_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                try {
                                    Intent intent = new Intent(Intent.ACTION_VIEW);
                                    intent.setData(Uri.parse("http://telegram.me/sample_channel"));
                                    context.startActivity(intent);
                                } catch (Exception e) {

                                }
                            }
                        });

                        facebook.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    Uri uri = Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/sample.person/");
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                                } catch (Exception e) {

                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://www.facebook.com/sample.person/")));

                                }
                            }
                        });

                        // Same two-step approach as the label, but it points at a different page,
                        // so the Facebook label and icon lead to different places.
                        facebook_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                try {

                                    Uri uri = Uri.parse("fb://facewebmodal/f?href=" + "https://www.facebook.com/sample.page/");
                                    context.startActivity(new Intent(Intent.ACTION_VIEW, uri));

                                } catch (Exception e) {

                                    context.startActivity(new Intent(Intent.ACTION_VIEW,
                                            Uri.parse("https://www.facebook.com/sample.page/")));

                                }

                            }
                        });

                        // Opens the channel page with a VIEW intent. Unlike the Telegram and
                        // Facebook handlers, no try block surrounds it, so a failure to resolve an
                        // activity propagates.
                        youtube.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/SAMPLE_CHANNEL_ID"));
                                context.startActivity(intent);

                            }
                        });

                        // Same address and handling as the YouTube label.
                        youtube_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.youtube.com/channel/SAMPLE_CHANNEL_ID"));
                                context.startActivity(intent);
                            }
                        });

                        // An explicit intent for an in-app screen, so no lookup of an outside app
                        // is involved.
                        mediacenter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MediaCenter.class);
                                context.startActivity(intent);
                            }
                        });

                        mediacenter_icon.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Intent intent = new Intent(context, MediaCenter.class);
                                context.startActivity(intent);
                            }
                        });


                        // The builder creates and shows a new dialog on every connected tap of
                        // position 3. None of the listeners above dismisses it, so it is still
                        // showing when the user comes back from the opened app or screen.
                        alert.show();
                    }
                }
                else if (position == 4){
                    Intent i = new Intent(context, CartMultipleItemWebView.class);
                    context.startActivity(i);
                }

			}
		});

	}

	@Override
	public int getItemCount() {
		// Guards the single-argument constructor, where data was never assigned.
		return (data == null) ? 0 : data.length;
	}

	/**
	 * Each icon row holds only the image, which carries both the picture and the click listener.
	 */
	public class CartHolder extends RecyclerView.ViewHolder {

		ImageView batch_image;

		public CartHolder(View view) {
			super(view);
            batch_image = (ImageView) view.findViewById(R.id.batch_image);
		}
	}

}
