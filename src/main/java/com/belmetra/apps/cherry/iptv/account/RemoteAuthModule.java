/*
 * Picks the IPTV account the device should use after authentication and keeps the repository and
 * settings in step with that choice. onHandleResult builds an ordered list of strategies: remote
 * result (when enabled and not force-deleted), an OTA account file, an /etc account file, then a
 * default that removes the account. It runs them until one reports success. Each strategy loads an
 * AuthResult, turns it into an Account with id 0, replaces the stored id-0 account only if a field
 * differs, then records the result fields and its source code in settings.
 */
package com.belmetra.apps.cherry.iptv.account;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.google.gson.Gson;
import com.belmetra.apps.cherry.settings.SettingKeys;
import com.belmetra.lib.commons.cherry.api.IRepository;
import com.belmetra.lib.commons.cherry.api.constants.Protocol;
import com.belmetra.lib.commons.cherry.api.entiy.Account;
import com.belmetra.lib.commons.mga.MgaContext;
import com.belmetra.lib.commons.mga.auth.impl.AuthModuleHandler;
import com.belmetra.lib.commons.mga.auth.impl.AuthResult;
import com.belmetra.lib.commons.settings.ISettings;
import com.belmetra.lib.commons.webapi.httpclient.ApiError;
import com.belmetra.lib.commons.webapi.httpclient.IHttpClient;

import core.media.common.util.file.FileUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class RemoteAuthModule extends AuthModuleHandler {
    private final ISettings settings;
    private final IRepository repository;
    /**
     * Both the OTA and /etc strategies read a file with this name.
     */
    private final String accountFileName = "iptvaccount.json";
    private final Context context;

    public RemoteAuthModule(ISettings settings, IHttpClient httpClient, IRepository repository, MgaContext context) {
        super(httpClient, context);
        this.settings = settings;
        this.repository = repository;
        // Comes from the repository's own context, not from the MgaContext handed to the
        // superclass.
        this.context = repository.getRepositoryContext().getContext();
    }

    /**
     * 删除当前账号
     * @param account 有可能为null
     */
    protected void deleteAccount(Account account) {
        if (account == null) {
            return;
        }
        repository.delete(account);
    }

    /**
     * Only deletes when the source last recorded in settings is RemoteAccount, so an account that
     * came from a file or the default path is kept.
     */
    protected void deleteRemoteAccountIfSourced(){
        AccountSource accountSource = AccountSource.fromValue(settings.getInt(SettingKeys.RemoteAccountSource));


        if (accountSource!= AccountSource.RemoteAccount) {
            return;
        }
        deleteAccount(getStoredAccount());
    }

    /**
     * Every built account uses id 0, so this single slot is the only account the module reads or
     * replaces.
     */
    protected Account getStoredAccount() {
        //获得当前账号信息
        return repository.getAccount(0L);
    }

    /**
     * Clears the inherited success flag before delegating, so each call starts from false rather
     * than from the previous outcome.
     */
    @Override
    public boolean isAuthSuccess() throws ApiError {
        super.isSuccess = false;//重置成功标记位
        return super.isAuthSuccess();
    }

    /**
     * 优先级
     * 1. last authResult   RemoteStrategy
     * 2. OTA file     OtaFileStrategy
     * 3. etc file     EtcFileStrategy
     * 4. default home  DefaultStrategy
     */
    @Override
    protected void onHandleResult(AuthResult authResult) {
        //将联系人信息存储起来
        if (!TextUtils.isEmpty(authResult.contact) || !TextUtils.isEmpty(authResult.image)) {
            // Both keys are written when either value is non-empty, so the other one may be stored
            // empty.
            settings.putString(SettingKeys.ContactInfo, authResult.contact);
            settings.putString(SettingKeys.ContactImage, authResult.image);
        }
        //从设置里获取是否删除远程账户
        boolean isForceDeleteRemote = settings.getBoolean(SettingKeys.ForceDeleteRemoteAccount);
        // A forced delete also keeps RemoteStrategy out of the list below, so the remote result
        // cannot recreate the account it just removed.
        if (isForceDeleteRemote) {
            deleteRemoteAccountIfSourced();
        }
        boolean isEnableRemoteAccount = settings.getBoolean(SettingKeys.EnableRemoteAccount);//获得是否可以设置远程账户变量

        List<Strategy> strategies = new ArrayList<>();
        if (isEnableRemoteAccount && !isForceDeleteRemote) {
            strategies.add(new RemoteStrategy(authResult));
        }
        //默认情况下都会添加这三个优先级
        strategies.add(new OtaFileStrategy());
        strategies.add(new EtcFileStrategy());
        strategies.add(new DefaultStrategy());

        // DefaultStrategy always returns true, so the loop always ends with some strategy having
        // recorded its source in settings.
        for (Strategy strategy : strategies) {
            if (strategy.apply()) break;
        }
    }

    final class RemoteStrategy extends Strategy {
        private final AuthResult authResult;

        public RemoteStrategy(AuthResult authResult) {
            this.authResult = authResult;
        }

        /**
         * An empty url means the remote side supplied no account. Returning false lets the OTA
         * file strategy try next.
         */
        @Override
        protected boolean apply() {
            //远程账户需要根据地址进行判断，如果url为空，说明没有成功获得远程账户
            if (TextUtils.isEmpty(this.authResult.url)) {
                return false;
            }
            return super.apply();
        }

        @Override
        protected AccountSource getSourceType() {
            return AccountSource.RemoteAccount;
        }

        @Override
        protected AuthResult loadResult() {
            return this.authResult;
        }
    }

    /**
     * Reads the account file through the repository context. A missing file or any read or JSON
     * error yields null, so apply falls through to the /etc strategy.
     */
    final class OtaFileStrategy extends Strategy {
        @Override
        protected AccountSource getSourceType() {
            return AccountSource.OTA;
        }

        @Override
        protected AuthResult loadResult() {
            try {
                String accountData = FileUtils.readFile(context, accountFileName);
                if (accountData == null) {
                    return null;
                }
                Gson gson = new Gson();
                return gson.fromJson(accountData, AuthResult.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    final class EtcFileStrategy extends Strategy {
        @Override
        protected AccountSource getSourceType() {
            return AccountSource.ETC;
        }

        @Override
        protected AuthResult loadResult() {
            try {
                //加载etc目录下的iptvaccount.json
                File file = new File("/etc", accountFileName);
                // A missing file returns null without reading. Read and parse exceptions are also
                // turned into null below.
                if (!file.exists()) {
                    return null;
                }

                String accountData = FileIOUtils.readFile2String(file);
                Gson gson = new Gson();
                return gson.fromJson(accountData, AuthResult.class);
            } catch (Exception e) {
                return null;
            }
        }
    }

    /**
     * Last resort: removes the stored account and, because loadResult returns null, saveSource
     * writes the cleared values with source Default.
     */
    final class DefaultStrategy extends Strategy {

        @Override
        protected boolean apply() {
            Account localAccount = repository.getAccount(0L);
            deleteAccount(localAccount);//删除当前账户
            //清空设置中的账户信息，标记当前账户来自  Default
            saveSource();
            return true;
        }

        @Override
        protected AccountSource getSourceType() {
            return AccountSource.Default;
        }

        @Override
        protected AuthResult loadResult() {
            return null;
        }
    }

    /**
     * 策略类， 完成加载及存储账户信息
     */
    abstract class Strategy {
        /**
         * @return true代表应用成功，就不需要进行下一个优先级应用了
         */
        protected boolean apply() {
            //加载账户状态（不同优先级加载方式不同）
            AuthResult result = loadResult();
            // A null result or an unsupported protocol returns false without touching the
            // repository or settings, leaving the next strategy to try.
            if (result == null) {
                return false;
            }
            //根据加载后的状态构建Account类
            Account account = buildAccount(result);
            if (account == null) {
                return false;
            }
            // The stored account is deleted and recreated only when a compared field differs. An
            // identical account is left in place, but its source is still saved.
            Account storedAccount = getStoredAccount();

            if (!isSameAccount(account, storedAccount)) {
                if (storedAccount != null) {
                    deleteAccount(storedAccount);
                }
                repository.create(account);
            }

            saveSource();
            return true;
        }

        protected Account buildAccount(AuthResult result) {
            Account account = new Account();

            // Protocol codes 1, 2 and 3 map to Stalker, Xtream and PlayList. Any other code makes
            // the whole strategy fail.
            switch (result.protocol) {
                case 1:
                    account.protocol = Protocol.Stalker;
                    break;
                case 2:
                    account.protocol = Protocol.Xtream;
                    break;
                case 3:
                    account.protocol = Protocol.PlayList;
                    break;
                default:
                    return null;
            }
            // Fixed id 0 matches getStoredAccount, so isSameAccount compares against the right
            // record.
            account.id = 0L;
            account.nickname = result.serverName;
            account.serverUrl = result.url;
            account.username = resolveCredential(result.usernameMode, result.usernameExtra);
            account.password = resolveCredential(result.passwordMode, result.passwordExtra);
            account.epgUrl = result.epg;
            // The account keeps the MAC in its dotted form, while credentials are cut from the
            // plain form returned by getMac.
            account.setMac(mgaContext.getMacWithPoint());
            account.isHideInfo = true;
            return account;
        }

        /**
         * 对比两个Account对象
         */
        protected boolean isSameAccount(Account a, Account b) {
            // A missing stored account counts as different, so the new account is always created.
            if (a == null || b == null) {
                return false;
            }

            // isHideInfo is not compared, so a change to that field alone does not replace the
            // stored account.
            return Objects.equals(a.id, b.id)
                    && a.protocol == b.protocol
                    && Objects.equals(a.nickname, b.nickname)
                    && Objects.equals(a.serverUrl, b.serverUrl)
                    && Objects.equals(a.username, b.username)
                    && Objects.equals(a.password, b.password)
                    && Objects.equals(a.epgUrl, b.epgUrl)
                    && Objects.equals(a.getMac(), b.getMac());
        }

        protected void saveSource() {
            // Calls loadResult again instead of reusing the result from apply, so the file
            // strategies read their file a second time.
            AuthResult result = loadResult();
            saveResult(result);
            settings.putInt(SettingKeys.RemoteAccountSource, getSourceType().getValue());
        }

        /**
         * With no result, the ints are set to -1 and the strings to empty, marking that no account
         * details are recorded.
         */
        protected void saveResult(AuthResult result) {
            if (result == null) {
                settings.putInt(SettingKeys.RemoteAccountProtocol, -1);
                settings.putString(SettingKeys.RemoteAccountServerName, "");
                settings.putString(SettingKeys.RemoteAccountUrl, "");
                settings.putInt(SettingKeys.RemoteAccountUsernameMode, -1);
                settings.putString(SettingKeys.RemoteAccountUsernameExtra, "");
                settings.putInt(SettingKeys.RemoteAccountPasswordMode, -1);
                settings.putString(SettingKeys.RemoteAccountPasswordExtra, "");
            } else {
                settings.putInt(SettingKeys.RemoteAccountProtocol, result.protocol);
                settings.putString(SettingKeys.RemoteAccountServerName, result.serverName);
                settings.putString(SettingKeys.RemoteAccountUrl, result.url);
                settings.putInt(SettingKeys.RemoteAccountUsernameMode, result.usernameMode);
                settings.putString(SettingKeys.RemoteAccountUsernameExtra, result.usernameExtra);
                settings.putInt(SettingKeys.RemoteAccountPasswordMode, result.passwordMode);
                settings.putString(SettingKeys.RemoteAccountPasswordExtra, result.passwordExtra);
            }
        }


        /**
         * mac的拆分，除了全部拆分出来之外，还有前后各占6位，多余位数舍去
         *
         * @param type  取值模式
         * @param extra 自定义模式下直接使用的值
         * @return 合成后的账号名或密码
         */
        protected String resolveCredential(int type, String extra) {
            // The mode picks a slice of the MAC from getMac. For example, "001122AABBCC" gives
            // "001122" in PRE mode and "AABBCC" in POST mode.
            String macNoPoint = mgaContext.getMac();
            if (type == AuthResult.MODE_MAC_FULL) {
                return macNoPoint;
            }
            if (type == AuthResult.MODE_MAC_PRE) {
                return macNoPoint.substring(0, 6);
            }
            if (type == AuthResult.MODE_MAC_POST) {
                return macNoPoint.substring(6, 12);
            }
            if (type == AuthResult.MODE_MAC_EXTRA) {
                return extra;
            }
            // Any mode other than the four above gives an empty credential.
            return "";
        }

        /**
         * @return 标记当前账户是来自哪个渠道的
         */
        protected abstract AccountSource getSourceType();

        /**
         * @return 加载到的账户状态，查找不到为null
         */
        protected abstract AuthResult loadResult();
    }
}
