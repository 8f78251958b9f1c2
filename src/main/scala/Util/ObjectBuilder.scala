/*
 * Builds a SatelliteParam from a JSON parameter file and runs its query into a Hive table.
 * SatelliteParamDF reads the first JSON record. SaveToTargetTable then registers each listed
 * parquet directory as a temp table, so the query can use those names, and appends the result.
 */
package Util

import Parameters.{SatelliteParam, TableListItem}
import org.apache.spark.sql.hive.HiveContext

class ObjectBuilder {

  def SatelliteParamDF(hiveContext: HiveContext, paramSatellite: String, jobName: String):SatelliteParam = {
    val satellite = new SatelliteParam
    val paramsDF = hiveContext.read.json(paramSatellite)
    val dataParams = paramsDF.first()
    // tablist is an array of structs, each with tabname and dir fields.
    val tabLists = dataParams.getAs[scala.collection.mutable.WrappedArray[org.apache.spark.sql.Row]]("tablist")

    satellite.query_(dataParams.getAs[String]("query"))
    satellite.targetOutput_(dataParams.getAs[String]("targetOutput"))
    satellite.target_(dataParams.getAs[String]("target"))
    satellite.partition_(dataParams.getAs[scala.collection.mutable.WrappedArray[String]]("partition").toList)

    val listItem = tabLists.toList.map(tab => new TableListItem(
      tab.getAs[String]("tabname"),
      tab.getAs[String]("dir")
    ))
    satellite.tableList_(listItem)

    return satellite
  }

  def RegisterTempTable(satellite: SatelliteParam, hiveContext: HiveContext): Unit = {
    // map runs only to register each temp table, and a later tabName replaces an earlier one of
    // the same name.
    satellite.tableList.map(table => {
      hiveContext.read.parquet(table.directory).registerTempTable(table.tabName)
    })
  }

  def SaveToTargetTable(satellite: SatelliteParam, hiveContext: HiveContext): Unit = {
   RegisterTempTable(satellite, hiveContext)
    hiveContext.sql(satellite.query)
      .write.mode("Append")
      .partitionBy(satellite.partition:_*)
      .saveAsTable(satellite.target)
  }

}
