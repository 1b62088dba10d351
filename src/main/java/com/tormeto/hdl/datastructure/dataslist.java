/*
 * Shows a list of data-structure topics and opens the inputfile activity for the tapped topic,
 * passing its name as "ds/<topic>". A rewarded video ad gates access: until the user has earned a
 * reward and once an ad has loaded, taps after the fifth show the ad instead of opening the topic.
 * The reward state is kept in flag_reward and persisted in the activity's private preferences.
 * onCreate reads it back and loads an ad only when no reward has been recorded. The lifecycle
 * overrides forward resume, pause and destroy to the ad object.
 */
package com.tormeto.hdl.datastructure;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.reward.RewardItem;
import com.google.android.gms.ads.reward.RewardedVideoAd;
import com.google.android.gms.ads.reward.RewardedVideoAdListener;

import java.io.Serializable;

public class dataslist extends AppCompatActivity implements RewardedVideoAdListener ,AdapterView.OnItemClickListener , Serializable {
    public String itemname;
    /**
     * Static, so the reward state is shared by every instance of this activity in the process; it
     * is 1 after onRewarded and 0 otherwise.
     */
    static int flag_reward;
    /**
     * Set to 1 by onRewardedVideoAdLoaded; while it stays 0, taps open topics without any limit.
     */
    int flag_adloaded=0;
    int flag_datalist=0;
    /**
     * Number of taps on the list in this instance; it is never reset, so once it reaches 6 every
     * later tap takes the ad branch.
     */
    int count=0;
    private RewardedVideoAd mAd;
    SharedPreferences sharedpreferences;
    public static final String xyz = "xyz";
    /**
     * The array order is the list order, and each entry, prefixed with "ds/", becomes the name
     * that inputfile extends with ".txt" to open an asset.
     */
    String[] topicArray = {
            "Singly Linked List",
            "Doubly Linked List",
            "Circular Linked List",
            "Length Of Linked List",
            "Merging of two linked lists",
            "Stack using linked list",
            "Queue using linked list",
            "Stack",
            "Queue",
            "Reverse String using Stack",
            "Circular Queue",
            "Sort- Bubble Sort",
            "Sort- Insertion Sort",
            "Sort- Quick Sort",
            "Sort- Merge Sort",
            "Sort- Heap Sort",
            "Binary Tree Implementation",
            "Count leaf nodes in Binary Tree",
            "Search- Linear Search",
            "Search- Binary Search",
            "AVL Tree",
            "Threaded Binary tree",
            "Binary Search Tree",
            "Graph- Depth First Search",
            "Graph- Breadth First Search",
            "Prim's Algorithm",
            "Kruskal's Algorithm",
            "Dijkstra-Shortest Path Algorithm",
            "Priority Queue"
    };


    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dataslist);
        final ListView listView=findViewById(R.id.dataslistid);
        listView.setAdapter(new ArrayAdapter<String>(this,R.layout.dataslistview,topicArray));
        listView.setOnItemClickListener(this);
        mAd= MobileAds.getRewardedVideoAdInstance(this);
        mAd.setRewardedVideoAdListener(this);
        sharedpreferences=getPreferences(Context.MODE_PRIVATE);
        // Reads the stored reward flag, defaulting to 0 when nothing was saved, so a first launch
        // starts unrewarded.
        flag_reward=sharedpreferences.getInt("your_int_key",0);
        if (flag_reward==0)
        {loadRewardedVideoAd();}
    }

    private void loadRewardedVideoAd() {
        mAd.loadAd("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                , new AdRequest.Builder().build());
    }

    @Override
    public void onItemClick(AdapterView adapterView, View v, int position, long id){
        // position indexes topicArray directly because the adapter was built from the same array.
        itemname =topicArray[position];
        count++;
        if(flag_reward==0) {

            try {
                if(flag_adloaded==0)
                {
                    // The target class is looked up by name, so a ClassNotFoundException is caught
                    // below and the tap then opens nothing.
                    Intent ourintent = new Intent(dataslist.this, Class.forName("com.tormeto.hdl.datastructure.inputfile"));
                    ourintent.putExtra("itemName", "ds/" + itemname);
                    startActivity(ourintent);
                }
                else {
                    // Example: with an ad loaded, taps 1 to 5 open topics; the 6th and later taps
                    // show the ad if it is ready and do nothing if it is not.
                    if (count < 6) {
                        Intent ourintent = new Intent(dataslist.this, Class.forName("com.tormeto.hdl.datastructure.inputfile"));
                        ourintent.putExtra("itemName", "ds/" + itemname);
                        startActivity(ourintent);
                    } else if (mAd.isLoaded()) {
                        mAd.show();
                    }

                }
            }
            catch (ClassNotFoundException e){
                e.printStackTrace();
            }
        }
        else{
            try {
                Intent ourintent = new Intent(dataslist.this, Class.forName("com.tormeto.hdl.datastructure.inputfile"));
                ourintent.putExtra("itemName", "ds/"+itemname);
                startActivity(ourintent);
            }
            catch (ClassNotFoundException e){
                e.printStackTrace();
            }
        }
    }
    /** Called when an ad is loaded. */
    @Override
    public void onRewardedVideoAdLoaded() {
        flag_adloaded=1;
    }

    /** Called when an ad is opened. */
    @Override
    public void onRewardedVideoAdOpened() {
    }

    /** Called when the video is started. */
    @Override
    public void onRewardedVideoStarted() {
    }

    /** Called when the ad is closed. */
    @Override
    public void onRewardedVideoAdClosed() {
    }

    /** Called when the user has watched the video and should be rewarded. */
    @Override
    public void onRewarded(RewardItem rewardItem) {
        // Sets the static flag and stores it with commit, which writes synchronously, so later
        // taps and later launches skip the ad path.
        flag_reward=1;
        SharedPreferences.Editor editor=sharedpreferences.edit();
        editor.putInt("your_int_key",1);
        editor.commit();
        Toast.makeText(this,"Now you can continue",Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onRewardedVideoAdLeftApplication(){

    }

    @Override
    public void onRewardedVideoAdFailedToLoad(int i){

    }

    @Override
    public void onResume() {
        // The ad object is resumed before the activity and paused before it, and destroy releases
        // it together with the activity.
        mAd.resume(this);
        super.onResume();
    }

    @Override
    public void onPause() {
        mAd.pause(this);
        super.onPause();
    }

    @Override
    public void onDestroy() {
        mAd.destroy(this);
        super.onDestroy();
    }
}
