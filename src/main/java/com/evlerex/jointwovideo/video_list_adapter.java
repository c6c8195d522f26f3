/*
 * Binds each video File to a row showing its name, a human-readable size and a Glide-loaded
 * thumbnail. Tapping the row opens Video_player with the whole list and the row's index. The share
 * icon sends the file through a FileProvider content URI. The adapter keeps the caller's ArrayList
 * itself, and getItemCount reads its size.
 */
package com.evlerex.jointwovideo;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import java.io.File;
import java.text.DecimalFormat;
import java.util.ArrayList;

public class video_list_adapter extends RecyclerView.Adapter<video_list_adapter.MyViewHolder> {

    private Context context;
    private ArrayList<File> myvideos;
    /**
     * Overwritten on every bind with the path of the row being bound, so it only ever holds the
     * last bound row's path.
     */
    private String path;

    video_list_adapter(Context context, ArrayList<File> myvideos) {
        this.context = context;
        this.myvideos = myvideos;


    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {

        LayoutInflater inflater = LayoutInflater.from(viewGroup.getContext());
        View view = inflater.inflate(R.layout.layout_video, null);


        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder myViewHolder, int i) {

        path = myvideos.get(i).getPath();
        String name = myvideos.get(i).getName();
        myViewHolder.txt_name.setText(name);
        File file = new File(path);
        // File.length() returns 0 for a missing file, which Get_File_Size shows as "0".
        long size = file.length();
        myViewHolder.txt_size.setText(Get_File_Size(size));
        Glide.with(context).load(path).into(myViewHolder.img_play);
        myViewHolder.linearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, Video_player.class);
                // The whole list goes as a Serializable extra so the player can move to
                // neighbouring videos. The index is read at click time with getAdapterPosition,
                // not the bound i, so it matches the row's current position.
                intent.putExtra("myvideos", myvideos);
                intent.putExtra("position", myViewHolder.getAdapterPosition());
                context.startActivity(intent);

            }
        });

        myViewHolder.img_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Looks up the file at click time by the holder's current adapter position, the
                // same way as the row click.
                Uri uri = FileProvider.getUriForFile(context, "com.evlerex.jointwovideo.provider", myvideos.get(myViewHolder.getAdapterPosition()));

                Intent share = new Intent(Intent.ACTION_SEND);
                // Lets the app picked in the chooser read the content URI.
                share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                share.putExtra(Intent.EXTRA_TEXT,context.getString(R.string.share_app_text)+
                        "\n\nhttps://play.google.com/store/apps/details?id=" +"com.evlerex.jointwovideo");
                share.setType("video/*");
                share.putExtra(Intent.EXTRA_STREAM, uri);
                context.startActivity(Intent.createChooser(share, "Share Video"));
            }
        });
    }


    @Override
    public int getItemCount() {

        return myvideos.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView txt_name;
        TextView txt_size;
        ImageView img_play;
        ImageView img_share;
        LinearLayout linearLayout;


        public MyViewHolder(@NonNull View itemView) {
            super(itemView);

            txt_name = itemView.findViewById(R.id.txt_name);
            txt_size = itemView.findViewById(R.id.txt_size);
            img_play = itemView.findViewById(R.id.img_play);
            img_share = itemView.findViewById(R.id.img_share);
            linearLayout = itemView.findViewById(R.id.linearLayout);


        }
    }


    /**
     * Picks the unit from the base-1024 logarithm of the size and scales the size to it with at
     * most one decimal. For 1536 bytes, log10(1536)/log10(1024) is about 1.06, truncated to 1, so
     * the result is 1536/1024, shown as 1.5 KB. A size of 500 gives group 0 and "500 Byte". Zero
     * or a negative size returns a bare "0".
     */
    public static String Get_File_Size(long size) {

        if (size <= 0)
            return "0";

        final String[] units = new String[]{"Byte", "KB", "MB", "GB", "TB"};

        int digitGroups = (int) (Math.log10(size) / Math.log10(1024));

        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024, digitGroups)) + " " + units[digitGroups];
    }

}
