/*
 * Loads the category list once per ViewModel. The first getCategory call creates catelivedata and
 * starts an Rx request on the io scheduler, and its result is posted on the main thread. Later
 * calls return the same LiveData. A reply with code 200 publishes its categories, a failed request
 * publishes null, and onCleared disposes any pending subscription.
 */
package com.lanretia.kmdshopping.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.model.Category;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.util.Comm;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

public class CategorieVM extends ViewModel {
    public MutableLiveData<List<Category>> catelivedata;
    private CompositeDisposable disposable = new CompositeDisposable();
    private IApi apiService = RetrofitClient.getInstance(Comm.END_URL).create(IApi.class);
    @Override
    protected void onCleared() {
        disposable.clear();
        disposable.dispose();
        super.onCleared();
    }

    public MutableLiveData<List<Category>> getCategory(){
        if (catelivedata == null) {
            catelivedata = new MutableLiveData<>();
            CallCategory();
        }
        return catelivedata;
    }

    private void CallCategory() {
        // observeOn(mainThread) is what lets both callbacks use setValue, which LiveData allows
        // only on the main thread.
        disposable.add(apiService.getCategories().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(dto -> {
            if (dto.getCode() == 200){
                catelivedata.setValue(dto.getCategories());
            }
        }, error -> catelivedata.setValue(null)));
    }
}
