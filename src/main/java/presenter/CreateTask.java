package presenter;

import app.retry.RequestSource;

import com.brabetix.streaming.util.ApiRequest;
import com.google.gson.Gson;

import model.ScreenerDto;

/** POST /screeners/myscreener with the screener. */
public final class CreateTask implements RequestSource {
    public final ScreenerDto dto;

    public CreateTask(ScreenerDto dto) {
        this.dto = dto;
    }

    @Override
    public ApiRequest getRequest() {
        ApiRequest request = ScreenerPresenter.screenerRequest("/screeners/myscreener");
        request.setBody(new Gson().toJson(dto));
        return request;
    }
}
