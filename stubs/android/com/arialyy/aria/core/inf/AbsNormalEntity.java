// Stand-in for com.arialyy.aria.core.inf.AbsNormalEntity (Aria 3.x; the served 3.8.16 moved it): the
// entity type parameter of AbsSchedulerListener. The stand-in keeps no entity data.
package com.arialyy.aria.core.inf;

public abstract class AbsNormalEntity {
}
