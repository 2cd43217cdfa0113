/*
 * Exercises the account manager and connect view models against accounts created on the portal at
 * standIns.portal, which is started before and stopped after each test. The first test reads the
 * Xtream and Stalker lists and drives select, edit, view, disconnect and delete, checking the
 * recorded navigator calls and the repository. The second connects an account and expects
 * AccountManagerActivity, registered on the default EventBus, to finish and IptvActivity to start.
 */
package com.belmetra.apps.cherry.module.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.belmetra.apps.cherry.module.account.view.AccountManagerActivity;
import com.belmetra.apps.cherry.module.account.view.ConnectAccountActivity;
import com.belmetra.apps.cherry.module.account.viewmodel.AccountManagerViewModel;
import com.belmetra.apps.cherry.module.account.viewmodel.ConnectAccountViewModel;
import com.belmetra.apps.cherry.module.iptv.view.IptvActivity;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.testing.Program;
import com.belmetra.testing.StandIns;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

/** The account manager lists the accounts by protocol; connect, edit, disconnect and delete. */
@RunWith(RobolectricTestRunner.class)
public class AccountManagerJobTest {
    private StandIns standIns;

    @Before
    public void setUp() throws Exception {
        standIns = new StandIns(Program.app());
    }

    @After
    public void tearDown() {
        standIns.stop();
    }

    private static List<Long> ids(List<Account> items) {
        // Drops null ids, which belong to each list's entry for adding an account.
        return items.stream().map(a -> a.id).filter(Objects::nonNull).collect(Collectors.toList());
    }

    @Test
    public void listsConnectsEditsDisconnectsAndDeletesAccounts() throws Exception {
        AccountManagerViewModel accounts = Program.viewModel(AccountManagerActivity.class, AccountManagerViewModel.class);
        IRepository repository = Program.field(accounts, "repository");
        // One account of each protocol, so each list holds one stored entry.
        Account xtream = Program.login(repository, standIns.portal, Protocol.Xtream);
        Program.account(repository, standIns.portal, Protocol.Stalker);
        List<String> calls = Program.recordNavigator(accounts);

        accounts.refresh();
        Program.await(() -> accounts.getXtreamAccounts().getValue() != null
                && accounts.getStalkerAccounts().getValue() != null);
        // each list holds its accounts and the entry that adds one (no id yet)
        assertEquals(List.of(xtream.id), ids(accounts.getXtreamAccounts().getValue().getItems()));
        assertEquals(1, ids(accounts.getStalkerAccounts().getValue().getItems()).size());

        // Select, edit and view record these four calls in this order; each bracket holds the
        // account's string form, so the expected entries are built from the same object.
        accounts.selectAccount(xtream, 0);
        accounts.editSelectedAccount();
        accounts.viewSelectedAccount();
        // selecting a stored account opens its options
        assertEquals(List.of("openAccountDetail[" + xtream + "]", "openFallbackPage[]", "openConnectAccount[" + xtream + ", false]",
                "openAddEditAccount[" + xtream + ", false]"), calls);

        accounts.disconnectSelectedAccount();
        Program.await(() -> repository.getConnectedAccount() == null);
        accounts.selectAccount(xtream, 0);
        accounts.deleteSelectedAccount();
        // The count falls to 1 once the Xtream account is gone; the remaining account is the
        // Stalker one.
        Program.await(() -> repository.getAccountCount() == 1);
        assertNull(repository.getAccount(xtream.id));
        assertFalse(repository.getAccountList().get(0).protocol == Protocol.Xtream);
    }

    @Test
    public void aSuccessfulConnectClosesTheEarlierScreensAndOpensLiveTv() throws Exception {
        ConnectAccountViewModel connect = Program.viewModel(ConnectAccountActivity.class, ConnectAccountViewModel.class);
        IRepository repository = Program.field(connect, "repository");
        AccountManagerActivity manager = Program.screen(AccountManagerActivity.class);
        // The manager must be on the default bus to see the connect result; the finally
        // unregisters it even when the wait fails, so no later test finds it registered.
        EventBus.getDefault().register(manager);
        try {
            connect.connect(Program.account(repository, standIns.portal, Protocol.Xtream), true);
            Program.await(manager::isFinishing);
        } finally {
            EventBus.getDefault().unregister(manager);
        }
        // The next activity started on the application is the live TV screen.
        assertEquals(IptvActivity.class.getName(), shadowOf(Program.app()).getNextStartedActivity().getComponent().getClassName());
    }
}
