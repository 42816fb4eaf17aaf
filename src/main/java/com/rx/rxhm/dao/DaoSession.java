/*
 * Builds a greenDAO session that holds a single DAO, for FlashSaleGoodsBean. The constructor
 * prepares that DAO's config from the shared map and registers the DAO, so the base session can
 * route entity operations to it. clear empties that DAO's identity cache.
 */
package com.rx.rxhm.dao;

import com.rx.limited.bean.FlashSaleGoodsBean;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;


public class DaoSession extends AbstractDaoSession {

    private final DaoConfig flashSaleGoodsBeanDaoConfig;

    private final FlashSaleGoodsBeanDao flashSaleGoodsBeanDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>,
            DaoConfig> daoConfigMap) {
        super(db);

        // Cloned so that the identity scope set up next belongs to this session alone, not to the
        // config held in the shared map.
        flashSaleGoodsBeanDaoConfig = daoConfigMap.get(FlashSaleGoodsBeanDao.class).clone();
        flashSaleGoodsBeanDaoConfig.initIdentityScope(type);

        flashSaleGoodsBeanDao = new FlashSaleGoodsBeanDao(flashSaleGoodsBeanDaoConfig, this);

        registerDao(FlashSaleGoodsBean.class, flashSaleGoodsBeanDao);
    }
    
    public void clear() {
        flashSaleGoodsBeanDaoConfig.getIdentityScope().clear();
    }

    public FlashSaleGoodsBeanDao getFlashSaleGoodsBeanDao() {
        return flashSaleGoodsBeanDao;
    }

}
