/*
 * Stand-in for the platform's core (com.tid.atica.htc.core), which cannot be had: only what the
 * licences bundle calls.
 */
package com.tid.atica.htc.core.util.ws2db;

import com.tid.atica.htc.core.bean.CentroVO;
import com.tid.atica.htc.core.bean.ServicioVO;
import com.tid.atica.htc.core.bean.UserVO;

import org.apache.axis.EngineConfiguration;
import org.apache.axis.configuration.FileProvider;
import org.apache.axis.utils.ClassUtils;

/**
 * Configuracion de los clientes de servicios web.
 */
public class WS2DB {

	/**
	 * @return la configuracion de client-config.wsdd: transporte HTTP y los beans del core
	 */
	public static EngineConfiguration getDefaultEngine() {
		// Axis busca las clases de los beans con el class loader del hilo; dentro de OSGi ese no
		// ve las clases del core.
		for (Class<?> bean : new Class<?>[] { UserVO.class, ServicioVO.class, CentroVO.class }) {
			ClassUtils.setClassLoader(bean.getName(), bean.getClassLoader());
		}
		return new FileProvider(WS2DB.class.getResourceAsStream("client-config.wsdd"));
	}
}
