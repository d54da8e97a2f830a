/*
 * A row holder that finds its AudioView when created and, on bind, passes a ContentStruct bean to
 * it. Any other bean type leaves the view unchanged.
 */
package ui.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.jalrirex.app.base.model.BaseBean;
import com.jalrirex.app.common.model.ContentStruct;
import com.jalrirex.audioreport.view.AudioView;
import com.jalrirex.news.R;

public class AudioViewHolder extends RecyclerView.ViewHolder {
    private AudioView audioView;

    public AudioViewHolder(View itemView) {
        super(itemView);
        audioView = itemView.findViewById(R.id.main_audio_audio_view);
    }

    public void bind(BaseBean bean) {
        if(!(bean instanceof ContentStruct)) {
            return;
        }
        ContentStruct contentStruct = (ContentStruct) bean;
        audioView.setData(contentStruct);
    }
}
