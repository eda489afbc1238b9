/*
 * Lazily builds one shared instance that holds endpoint URL lists for each request kind. Each list
 * receives two entries on the first getInstance call. The lists are public and mutable, so a
 * change made by one caller is seen by every later caller in the process.
 */
package clean.booster.speed.memory.utility.settings;

import java.util.ArrayList;
import java.util.List;

public class ServerUrls {

    public List registerUrls;
    public List updateUrls;
    public List funcUrls;
    public List crashUrls;
    public List crashReportUrls;
    public List emptyUrls;
    public List feedbackUrls;
    public List configUrls;
    public List fpicaUrls;
    public List xppUrls;
    public List blankUrls;

    /**
     * Stays null until the first getInstance call. Nothing here resets it, so the lists are filled
     * only once per process.
     */
    private static ServerUrls instance = null;

    /**
     * Private, so instances come only from getInstance. It only creates empty lists, which
     * getInstance then fills.
     */
    private ServerUrls() {
        registerUrls = new ArrayList();
        updateUrls = new ArrayList();
        funcUrls = new ArrayList();
        crashUrls = new ArrayList();
        crashReportUrls = new ArrayList();
        emptyUrls = new ArrayList();
        feedbackUrls = new ArrayList();
        configUrls = new ArrayList();
        fpicaUrls = new ArrayList();
        xppUrls = new ArrayList();
        blankUrls = new ArrayList();
    }

    /**
     * Each list is given exactly two entries in a fixed order, so index 0 always holds the first
     * host's entry and index 1 the second.
     */
    public static ServerUrls getInstance() {
        if (instance == null) {
            instance = new ServerUrls();
            instance.registerUrls.add("https://api1.backend.example/register");
            instance.registerUrls.add("https://api2.backend.example/register");
            instance.updateUrls.add("https://upd1.backend.example/update");
            instance.updateUrls.add("https://upd2.backend.example/update");
            instance.funcUrls.add("https://api1.backend.example/func");
            instance.funcUrls.add("https://api2.backend.example/func");
            instance.crashUrls.add("https://crash1.backend.example/crash");
            instance.crashUrls.add("https://crash2.backend.example/crash");
            instance.crashReportUrls.add("https://crash1.backend.example/crash/report");
            instance.crashReportUrls.add("https://crash2.backend.example/crash/report");
            // emptyUrls and blankUrls each receive two empty strings, so their size is two like
            // every other list.
            instance.emptyUrls.add("");
            instance.emptyUrls.add("");
            instance.feedbackUrls.add("https://fb1.backend.example/feedback");
            instance.feedbackUrls.add("https://fb2.backend.example/feedback");
            instance.configUrls.add("https://api1.backend.example/config");
            instance.configUrls.add("https://api2.backend.example/config");
            instance.xppUrls.add("https://xp1.backend.example/xpp");
            instance.xppUrls.add("https://xp2.backend.example/xpp");
            // The fpicaUrls entries extend the same two hosts used by xppUrls, in the same order.
            instance.fpicaUrls.add("https://xp1.backend.example/xpp/fpica");
            instance.fpicaUrls.add("https://xp2.backend.example/xpp/fpica");
            instance.blankUrls.add("");
            instance.blankUrls.add("");
        }
        return instance;
    }

}
