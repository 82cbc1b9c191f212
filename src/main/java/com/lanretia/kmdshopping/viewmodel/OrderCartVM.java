package com.lanretia.kmdshopping.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lanretia.kmdshopping.api.IApi;
import com.lanretia.kmdshopping.api.RetrofitClient;
import com.lanretia.kmdshopping.dto.StateDto;
import com.lanretia.kmdshopping.dto.TownshipDto;
import com.lanretia.kmdshopping.model.LoginMessage;
import com.lanretia.kmdshopping.model.State;
import com.lanretia.kmdshopping.model.Township;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OrderCartVM extends ViewModel {
    public MutableLiveData<List<State>> liveDatastate;
    public MutableLiveData<List<Township>> liveDatatown;
    /**
     * None of these calls is tied to a disposable, so they are not cancelled when the view model
     * is cleared.
     */
    private IApi apiService = RetrofitClient.getInstance("https://shop.example/api/").create(IApi.class);
    /**
     * Created and fetched once; later calls return the cached states.
     */
    public MutableLiveData<List<State>> getState(){
        if (liveDatastate == null) {
            liveDatastate = new MutableLiveData<>();
            CallState();
        }
        return liveDatastate;
    }
    /**
     * Every call creates a fresh LiveData and starts a new request. Observers of an earlier
     * instance never see later townships, so the returned instance must be observed again each
     * time.
     */
    public MutableLiveData<List<Township>> getTownship(int id){
        liveDatatown = new MutableLiveData<>();
        CallTownship(id);
        return liveDatatown;
    }

    private void CallState() {
        apiService.getState().enqueue(new Callback<StateDto>() {
            @Override
            public void onResponse(Call<StateDto> call, Response<StateDto> response) {
                // body() is used without a null check, so a response without a body throws.
                // Non-200 codes publish nothing.
                if (response.body().getCode() == 200){
                    liveDatastate.setValue(response.body().getStates());
                }
            }
            @Override
            public void onFailure(Call<StateDto> call, Throwable t) {

            }
        });
    }

    /**
     * Results are written into liveDatatown, so getTownship must have created it before the
     * response arrives.
     */
    public void CallTownship(int id) {
        apiService.getTownship(id).enqueue(new Callback<TownshipDto>() {
            @Override
            public void onResponse(Call<TownshipDto> call, Response<TownshipDto> response) {
                if (response.body().getCode() == 200){
                    liveDatatown.setValue(response.body().getTownships());
                }
            }
            @Override
            public void onFailure(Call<TownshipDto> call, Throwable t) {

            }
        });
    }
    public LoginMessage Calllogin(String phone, String pwd){
        final LoginMessage[] loginMessage = new LoginMessage[1];
        apiService.Userlogin(phone,pwd).enqueue(new Callback<LoginMessage>() {
            @Override
            public void onResponse(Call<LoginMessage> call, Response<LoginMessage> response) {
                if (response.body().getCode() == 200){
                     loginMessage[0] = response.body();
                }
            }
            @Override
            public void onFailure(Call<LoginMessage> call, Throwable throwable) {
            }
        });
        return loginMessage[0];
    }
}
