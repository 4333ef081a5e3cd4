// Stand-in for Play services' task listener (served only as an AAR): the member MainActivity implements.
package com.google.android.gms.tasks;

public interface OnSuccessListener<TResult> {
	void onSuccess (TResult result);
}
