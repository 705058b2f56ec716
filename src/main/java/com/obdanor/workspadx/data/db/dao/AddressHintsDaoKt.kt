package com.obdanor.workspadx.data.db.dao
