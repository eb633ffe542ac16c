/*
 * Connects MainActivity's four view fields to the views found in the given source. bind looks up
 * each id with findRequiredView, which fails if the view is absent, then casts it to the field's
 * type. The mRecyclerView field is filled from the recyclerViewChallenges id.
 */
package be.syrenix.kranten;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.nvanbenschoten.motion.ParallaxImageView;

public class MainActivity$$ViewBinder<T extends be.syrenix.kranten.MainActivity> implements ButterKnife.ViewBinder<T> {
 public void bind(ButterKnife.Finder finder, final T target, Object source) {
  View view;
  view = finder.findRequiredView(source, R.id.toolbar, "field 'toolbar'");
  target.toolbar = finder.castView(view, R.id.toolbar, "field 'toolbar'");
  view = finder.findRequiredView(source, R.id.txtToolbarTitle, "field 'txtToolbarTitle'");
  target.txtToolbarTitle = finder.castView(view, R.id.txtToolbarTitle, "field 'txtToolbarTitle'");
  view = finder.findRequiredView(source, R.id.imgBackground, "field 'imgBackground'");
  target.imgBackground = finder.castView(view, R.id.imgBackground, "field 'imgBackground'");
  view = finder.findRequiredView(source, R.id.recyclerViewChallenges, "field 'mRecyclerView'");
  target.mRecyclerView = finder.castView(view, R.id.recyclerViewChallenges, "field 'mRecyclerView'");
 }

 /**
  * Clears the same four fields that bind set, so the activity no longer holds those views; any
  * later use of these fields finds null.
  */
 public void unbind(T target) {
  target.toolbar = null;
  target.txtToolbarTitle = null;
  target.imgBackground = null;
  target.mRecyclerView = null;
 }
}
