/*
 * Loads item lists for a brand or a category, and the related items for an id. Each load is an Rx
 * request on the io scheduler, posted back to the main thread. The brand and category getters
 * share itemlivedata, so whichever runs first decides the request. onCleared disposes any pending
 * subscriptions.
 */
package com.lanretia.kmdshopping.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.model.Item;
import com.lanretia.kmdshopping.model.RelatedItem;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.util.Comm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class ItemVM extends ViewModel {
    public MutableLiveData<List<Item>> itemlivedata;
    public MutableLiveData<List<RelatedItem>> relatlivedata;
    private CompositeDisposable disposable = new CompositeDisposable();
    private IApi apiService = RetrofitClient.getInstance(Comm.END_URL).create(IApi.class);
    @Override
    protected void onCleared() {
        disposable.clear();
        disposable.dispose();
        super.onCleared();
    }

    public MutableLiveData<List<Item>> getBrandItem(String id){
        // Once itemlivedata exists, later calls to either getter return it without a request,
        // whatever id is passed; e.g. getBrandItem("4") then getCategoryItem("9") both yield the
        // brand-4 list.
        if (itemlivedata == null) {
            itemlivedata = new MutableLiveData<>();
            CallBrandItem(id);
        }
        return itemlivedata;
    }
    public MutableLiveData<List<Item>> getCategoryItem(String id){
        if (itemlivedata == null) {
            itemlivedata = new MutableLiveData<>();
            CallCategoryItem(id);
        }
        return itemlivedata;
    }
    public MutableLiveData<List<RelatedItem>> getRelateItem(String id){
        // Likewise the first id wins: a second getRelateItem with another id returns the earlier
        // LiveData.
        if (relatlivedata == null) {
            relatlivedata = new MutableLiveData<>();
            CallRelateItem(id);
        }
        return relatlivedata;
    }

    private void CallCategoryItem(String id) {
        disposable.add(apiService.getCategoryItem(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dto -> {
            if (dto.getCode() == 200){
                // A code other than 200, or any error, leaves itemlivedata without a value, so its
                // observers are never called.
                itemlivedata.setValue(dto.getItems());
            }
        }, error -> {}));
    }

    private void CallBrandItem(String id) {
        disposable.add(apiService.getBrandItem(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dto -> {
            if (dto.getCode() == 200){
                itemlivedata.setValue(dto.getItems());
            }
        }, error ->{}));
    }
    private void CallRelateItem(String id) {
        disposable.add(apiService.getRelatedItem(id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dto -> {
            if (dto.getCode() == 200){
                relatlivedata.setValue(dto.getRelatedItems());
            }
        }, error ->{}));
    }
}
