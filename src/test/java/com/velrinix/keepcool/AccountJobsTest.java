package com.velrinix.keepcool;

import static org.junit.Assert.assertNotNull;


import org.junit.Test;

public class AccountJobsTest extends AppTest {

    @Test
    public void j1SignInWithPassword() {
        MainActivity main = signIn();
        assertNotNull(main.findViewById(R.id.i_home));
    }
}
