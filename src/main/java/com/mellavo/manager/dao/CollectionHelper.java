/*
 * Gives out one shared implementation for each data-access interface. getInstance creates the
 * helper the first time it is called, and each getter builds its implementation on first use and
 * then returns that same object to every caller. None of these null checks is synchronized, so the
 * single-instance guarantee holds only when first calls do not race across threads.
 */
package com.mellavo.manager.dao;

import com.mellavo.manager.dao.impl.AgencyDaoImpl;
import com.mellavo.manager.dao.impl.AppDaoImpl;
import com.mellavo.manager.dao.impl.OrderBackDaoImpl;
import com.mellavo.manager.dao.impl.OrderDaoImpl;
import com.mellavo.manager.dao.impl.ProductDaoImpl;
import com.mellavo.manager.dao.impl.PurseDaoImpl;
import com.mellavo.manager.dao.impl.RegistrationDaoImpl;
import com.mellavo.manager.dao.impl.ShopDaoImpl;
import com.mellavo.manager.dao.impl.ShopGoDaoImpl;
import com.mellavo.manager.dao.impl.ShopTeamDaoImpl;
import com.mellavo.manager.dao.impl.SourcesDaoImpl;
import com.mellavo.manager.dao.impl.SpreadDaoImpl;
import com.mellavo.manager.dao.impl.UserDaoImpl;
import com.mellavo.manager.dao.impl.WeiTalkDaoImpl;

/**
 * 数据集合管理
 */
public class CollectionHelper {

    private static CollectionHelper instance;

    /**
     * Like every other DAO field here, this stays null until its getter first runs.
     */
    private UserDao userDao;

    private ShopDao shopDao;

    private ProductDao productDao;

    private OrderDao orderDao;

    private AgencyDao agencyDao;

    private SourcesDao sourcesDao;

    private PurseDao purseDao;

    private AppDao appDao;

    private SpreadDao spreadDao;

    private RegistrationDao registrationDao;

    private ShopTeamDao shopTeamDao;

    private OrderBackDao orderBackDao;

    private WeiTalkDao weiTalkDao;

    private ShopGoDao shopGoDao;

    /**
     * The constructor is public, so calling it directly creates a separate helper whose DAO
     * objects are not shared with the one from getInstance.
     */
    public CollectionHelper(){
    }

    public static CollectionHelper getInstance(){

        // The first call finds instance null, then creates and stores the helper inside the
        // expression. Every later call returns that stored object.
        return instance == null ? (instance = new CollectionHelper()) : instance;
    }

    public UserDao getUserDao() {

        // This is the first-use check that every getter below repeats: the implementation is
        // constructed once and the same object is returned after that.
        if (userDao == null){
            userDao = new UserDaoImpl();
        }
        return userDao;
    }

    public ShopDao getShopDao() {
        if (shopDao == null) {
            shopDao = new ShopDaoImpl();
        }
        return shopDao;
    }

    public OrderDao getOrderDao() {

        if (orderDao == null){
            orderDao = new OrderDaoImpl();
        }
        return orderDao;
    }

    public PurseDao getPurseDao() {

        if (purseDao == null){
            purseDao = new PurseDaoImpl();
        }
        return purseDao;
    }

    public AgencyDao getAgencyDao() {

        if (agencyDao == null){
            agencyDao = new AgencyDaoImpl();
        }
        return agencyDao;
    }

    public SourcesDao getSourcesDao() {

        if (sourcesDao == null){
            sourcesDao = new SourcesDaoImpl();
        }
        return sourcesDao;
    }

    public ProductDao getProductDao() {

        if (productDao == null){
            productDao = new ProductDaoImpl();
        }
        return productDao;
    }

    public AppDao getAppDao() {

        if (appDao == null){
            appDao = new AppDaoImpl();
        }
        return appDao;
    }

    public SpreadDao getSpreadDao() {
        if (spreadDao == null){
            spreadDao = new SpreadDaoImpl();
        }
        return spreadDao;
    }

    public RegistrationDao getRegistrationDao() {
        if (registrationDao == null){
            registrationDao = new RegistrationDaoImpl();
        }
        return registrationDao;
    }

    public ShopTeamDao getShopTeamDao() {
        if (shopTeamDao == null){
            shopTeamDao = new ShopTeamDaoImpl();
        }
        return shopTeamDao;
    }

    public OrderBackDao getOrderBackDao() {
        if (orderBackDao == null){
            orderBackDao = new OrderBackDaoImpl();
        }
        return orderBackDao;
    }

    public WeiTalkDao getWeiTalkDao() {
        if (weiTalkDao == null){
            weiTalkDao = new WeiTalkDaoImpl();
        }
        return weiTalkDao;
    }

    public ShopGoDao getShopGoDao() {
        if (shopGoDao == null){
            // Same pattern: ShopGoDaoImpl is built on the first request only.
            shopGoDao = new ShopGoDaoImpl();
        }
        return shopGoDao;
    }
}
