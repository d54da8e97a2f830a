/*
 * Opens SysMenuGridActivity for the whole menu group bound to a MenuGridHolder, passing the entity
 * as the "menu" extra and starting the activity from the holder's view context.
 */
package com.jalrirex.sys.adapter;

import android.content.Intent;
import android.view.View;

import com.jalrirex.app.common.model.Block;
import com.jalrirex.sys.ui.act.SysMenuGridActivity;

class MoreClickListener implements View.OnClickListener {

    final MenuGridHolder holder;
    final Block.MenusEntity entity;

    MoreClickListener(MenuGridHolder holder, Block.MenusEntity entity) {
        this.holder = holder;
        this.entity = entity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.context, SysMenuGridActivity.class);
        intent.putExtra("menu", entity);
        holder.context.startActivity(intent);
    }
}
