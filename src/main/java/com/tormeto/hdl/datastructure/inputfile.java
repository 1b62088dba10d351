/*
 * Displays a code listing read from an app asset with simple syntax coloring and lets the user
 * share it as plain text. onCreate builds the asset path from the "itemName" extra plus ".txt" and
 * derives a heading from it. It then splits every line into tokens with StringTokenizer and passes
 * each token to checkToken, which appends the token, colored by category, to the shared
 * stringBuilder. display then puts the finished builder and the heading into the two text views.
 */
package com.tormeto.hdl.datastructure;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ShareActionProvider;
import android.widget.TextView;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Serializable;
import java.util.Arrays;
import java.util.StringTokenizer;

public class inputfile extends AppCompatActivity implements Serializable {
    private static final long serialVersionUID = 1L;
    TextView code,heading;
    String head;
    private ShareActionProvider mShareActionProvider;
    Menu optionsMenu;
    boolean flag_ds;
    /**
     * C keywords shown in blue; checkToken assigns this array to keyword before matching.
     */
    String[] keyword_datas={"class","struct","printf","scanf","auto","break","case","char","const","continue","default",
            "do","double","else","enum","extern","float","for","goto","if","int","long","register","return","short", "signed",
            "sizeof","static","struct","switch", "typedef","union","unsigned","void", "volatile","while"};
    /**
     * Single-character punctuation; the tokenizer returns these as separate tokens so they can
     * match here.
     */
    String[] keyword, delim = { "(", "=", ")", ":", ";", "{", "}", "<", ">","/","*","+","-","[","]","\"","&","|",",","'","%","^","!"};
    /**
     * Digits are tokenizer delimiters too, so each digit of a number arrives alone and matches one
     * entry here.
     */
    String[] num = { "0", "1", "2", "3", "4", "5", "6", "7", "8", "9" };
    String[] spec = new String[] { "public", "protected", "private","cout","cin","new","delete","free"};
    /**
     * Accumulates the colored output across checkToken calls; display hands it to the code view.
     */
    SpannableStringBuilder stringBuilder = new SpannableStringBuilder();


    /**
     * Tokens are checked in a fixed order: spec words, digits, keywords, punctuation, then
     * everything else, so a token found in more than one list takes the color of the first match.
     */
    public void checkToken( String temp){
          if(flag_ds){keyword=keyword_datas;}
          else{ keyword=keyword_datas;}
        SpannableString spannableString = new SpannableString(temp);
        if (Arrays.asList(spec).contains(temp)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.rgb(173, 0, 0)), 0,
                    temp.length(), 0);
            stringBuilder.append(spannableString);
        }
        else if (Arrays.asList(num).contains(temp)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.rgb(205, 92, 92)), 0,
                    temp.length(), 0);
            stringBuilder.append(spannableString);
        }
        else if (Arrays.asList(keyword).contains(temp)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.rgb(0,102,255)), 0,
                    temp.length(), 0);
            stringBuilder.append(spannableString);
        } else if (Arrays.asList(delim).contains(temp)) {
            spannableString.setSpan(
                    new ForegroundColorSpan(Color.rgb(58, 0, 128)), 0,
                    temp.length(), 0);
            stringBuilder.append(spannableString);
        } else {
            // Whitespace tokens are appended without a span, and any other unmatched token, such
            // as an identifier, keeps the default text color.
            if(temp.equals(" ")||temp.equals("\t")||temp.equals("\n")){
            stringBuilder.append(temp);}
            else{
                stringBuilder.append(spannableString);
            }
        }


    }
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.inputview);
        code = findViewById(R.id.textView4);
        heading=findViewById(R.id.textView3);
        try {
            String file = getIntent().getExtras().getString("itemName");
            file = file + ".txt";
            int length_file=file.length();
            // Example: "ds/Stack" becomes "ds/Stack.txt" of length 12, and substring(3, 8) gives
            // the heading "Stack", dropping the "ds/" prefix and the ".txt" suffix.
            if(file.contains("ds")){
                flag_ds=true;
                head=file.substring(3,(length_file-4));
            }
            else if(file.contains("vhdl")){
                flag_ds=false;
                // Skips a five-character prefix such as "vhdl/" and the four-character ".txt"
                // suffix.
                head=file.substring(5,(length_file-4));
            }
            InputStream fin = getAssets().open(file);
            if (fin != null) {
                BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(fin));
                String str = "";
                while ((str = bufferedReader.readLine()) != null) {
                    // The final true returns each delimiter as its own token, so punctuation and
                    // digits can be colored individually and no character is lost.
                    StringTokenizer st = new StringTokenizer(str, "\"\t\"\"\n\" \"\0\"" + "(=):;{}<>%^/*+-!,'[]&|0123456789", true);
                    while (st.hasMoreTokens()) {
                        checkToken(st.nextToken());
                    }
                    // readLine strips the line terminator, so one newline is restored after each
                    // line.
                    stringBuilder.append("\n");
                }
                fin.close();
                display();
            }
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_filexml, menu);
        // Keeps the first item of the inflated menu visible and stores the menu in optionsMenu.
        menu.getItem(0).setVisible(true);
        optionsMenu=menu;
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        boolean flag = true;
        switch (item.getItemId()) {
            case R.id.menu_item_share:
                Intent sendIntent = new Intent();
                sendIntent.setAction(Intent.ACTION_SEND);
                // toString drops the color spans, so the shared text is the plain source.
                sendIntent.putExtra(Intent.EXTRA_TEXT,code.getText().toString());
                sendIntent.setType("text/plain");
                startActivity(Intent.createChooser(sendIntent,getResources().getText(R.string.send_to)));
                break;

            default:
                flag = super.onOptionsItemSelected(item);
                break;
        }
        return flag;
    }

    public void display() throws IOException {
        code.setEnabled(true);
        // Scrolling movement lets the listing scroll inside the TextView itself.
        code.setMovementMethod(ScrollingMovementMethod.getInstance());
        code.setText(stringBuilder, TextView.BufferType.SPANNABLE);
        heading.setText(head);
    }



}
