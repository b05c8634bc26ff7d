package app.pages;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import app.cards.CardStorage;
import app.core.shared.di.component.AppComponentHolder;
import app.model.user.RecentNumbers;
import app.model.user.UserPhoneNumber;
import app.model.user.UserProfile;
import app.pages.presenter.PresenterProvider;
import app.pages.presenter.contract.PagePresenter;
import app.pages.presenter.contract.PagePresenterImpl;
import app.pages.view.PagesView;
import app.util.LoginMode;
import ir.mimelin.android.Base;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The pages show the favorite numbers, the stored numbers and the user's name, once logged in. */
@RunWith(RobolectricTestRunner.class)
public class PagePresenterTest {

    @Test
    public void pagesShowOnlyWhenLoggedIn() {
        AppComponentHolder root = AppComponentHolder.builder().application((Base) RuntimeEnvironment.getApplication()).build();
        CardStorage data = root.dataManager();
        UserProfile user = new UserProfile();
        user.setName("Sara");
        user.setFavoriteNumbers(new ArrayList<>(List.of(number("09121111111"))));
        data.setUserInfo(user);
        data.setUsedNumbers(new RecentNumbers(new ArrayList<>(List.of(number("09352222222")))));
        PagePresenter<PagesView> presenter = new PresenterProvider().providePresenter(
                new PagePresenterImpl<>(data, root.schedulerProvider(), root.compositeDisposable()));
        List<String> shown = new ArrayList<>();
        presenter.attachView((favorites, others, name) ->
                shown.add(favorites.get(0).getPhoneNumber() + " " + others.get(0).getPhoneNumber() + " " + name));

        presenter.loadPages();
        assertTrue(shown.isEmpty());
        data.setLoggedInMode(LoginMode.LOGGED_IN_MODE_SERVER);
        presenter.loadPages();
        assertEquals(List.of("09121111111 09352222222 Sara"), shown);
    }

    private static UserPhoneNumber number(String phone) {
        UserPhoneNumber number = new UserPhoneNumber();
        number.setPhoneNumber(phone);
        return number;
    }
}
