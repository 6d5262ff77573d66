/*
 * Binds each RadioStnModel in the list to a card showing its name and listener count. On a tap it
 * stores the card's position as the Controller's active station, then starts MusicPlayerActivity.
 * The adapter keeps the caller's list itself, not a copy, so the item count and the rows follow
 * that list.
 */
package com.app.radiofm;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.app.parsermodel.RadioStnModel;
import com.app.radiofm.india.R;
import com.app.utils.Controller;

import java.util.ArrayList;

/**
 * One card for each station on the home screen; tapping one makes it the active station and opens the player.
 */
public class RadioStnAdapter extends RecyclerView.Adapter<RadioStnAdapter.ViewHolder> {

	private final ArrayList<RadioStnModel> stnList;

	public RadioStnAdapter(ArrayList<RadioStnModel> stnList) {
		this.stnList = stnList;
	}

	static class ViewHolder extends RecyclerView.ViewHolder {
		/**
		 * Looked up once per holder, so rebinding a recycled card only sets text.
		 */
		final TextView title, txtlistner;

		ViewHolder(View v) {
			super(v);
			title = (TextView) v.findViewById(R.id.title);
			txtlistner = (TextView) v.findViewById(R.id.txtlistner);
		}
	}

	@Override
	public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext())
				.inflate(R.layout.card_layout, parent, false));
	}

	@Override
	public void onBindViewHolder(final ViewHolder holder, int position) {
		RadioStnModel stn = stnList.get(position);
		holder.title.setText(stn.getName());
		// A station with 842 listeners reads "Listeners: 842".
		holder.txtlistner.setText("Listeners: " + stn.getListeners());
		holder.itemView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Read at tap time, so the stored position is the card's current one even if items
				// moved after this bind.
				Controller.getController().setActiveStnPosition(holder.getAdapterPosition());
				v.getContext().startActivity(new Intent(v.getContext(), MusicPlayerActivity.class));
			}
		});
	}

	@Override
	public int getItemCount() {
		return stnList.size();
	}
}
