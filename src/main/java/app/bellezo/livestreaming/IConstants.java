package app.bellezo.livestreaming;

/**
 * Classes implement this interface to use these base URLs and the app key as unqualified names.
 */
public  interface IConstants
{
   String app_url = "https://web.streamhub.example/android/";
   String api_app_key="kdc123";

   String app_url1 = "http://test.streamhub.example/ptspdesk/";
   String app_url2 = "http://streamhub.example/";
   String pdf_url="http://streamhub.example/uploaded/content_data/";
   String pdf_url2="http://streamhub.example/file_upd_videos/";


   String video_url1 = "http://media.streamhub.example/";

   String payment_baseurl="https://payments.example/Online-Payment/AndroidCart/";

}
