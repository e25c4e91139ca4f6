/*
 * Holds shared server base URLs, built with ServerUrl.of, and a key string. Classes that implement
 * the interface use them by bare name. Every field is implicitly public static final.
 */
package app.bellezo.livestreaming.interfaces;

import app.bellezo.livestreaming.utils.ServerUrl;

public  interface IConstants
{
   String app_url = ServerUrl.of("https://web.streamhub.example/android/");
   String api_app_key="kdc123";

   String app_url1 = ServerUrl.of("http://test.streamhub.example/ptspdesk/");
   String app_url2 = ServerUrl.of("http://streamhub.example/");
   String pdf_url= ServerUrl.of("http://streamhub.example/uploaded/content_data/");
   String pdf_url2= ServerUrl.of("http://streamhub.example/file_upd_videos/");


   String video_url1 = ServerUrl.of("http://media.streamhub.example/");

   String payment_baseurl= ServerUrl.of("https://payments.example/Online-Payment/AndroidCart/");

}
