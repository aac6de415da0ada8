package com.prisatia.carclean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.prisatia.carclean.act.CarTypeActivity;
import com.prisatia.carclean.act.starting.LoginActivity;
import com.prisatia.carclean.utils.SharedPref;

import org.junit.Test;

/** The launcher logs a user in and goes on to the car type screen; the type picked is saved and home opens. */
public class StartTest extends AppTest {

    @Test
    public void logInPickCarTypeAndReachHome() {
        register("Asha Rao", "9123456780", "asha@example.com", "secret1", "");
        LoginActivity login = open(LoginActivity.class);
        type(login, R.id.email, "asha@example.com");
        type(login, R.id.password, "secret1");
        tap(login, R.id.btn_login);
        waitUntil("login", () -> SharedPref.isLogin(login));
        assertEquals("Asha Rao", SharedPref.getUserName(login));

        CarTypeActivity types = next(login, CarTypeActivity.class);
        tap(row(types, R.id.res_recycler, 1));
        assertEquals("Sedan", SharedPref.getCarType(types));
        HomeActivity home = next(types, HomeActivity.class);
        assertTrue(home.findViewById(R.id.drawer).isShown());
    }
}
